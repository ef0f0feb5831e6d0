/*
 * Declares the one method a component exposes to inject a CalibrateFillFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate;

public interface CalibrateFillFragment_GeneratedInjector {
  void injectCalibrateFillFragment(CalibrateFillFragment calibrateFillFragment);
}
