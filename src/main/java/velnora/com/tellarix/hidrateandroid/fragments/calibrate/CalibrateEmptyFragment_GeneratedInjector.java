/*
 * Declares the one method a component exposes to inject a CalibrateEmptyFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate;

public interface CalibrateEmptyFragment_GeneratedInjector {
  void injectCalibrateEmptyFragment(CalibrateEmptyFragment calibrateEmptyFragment);
}
