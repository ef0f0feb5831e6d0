/*
 * Declares the one method a component exposes to inject a CalibrateStartFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate;

public interface CalibrateStartFragment_GeneratedInjector {
  void injectCalibrateStartFragment(CalibrateStartFragment calibrateStartFragment);
}
