/*
 * Declares the one method a component exposes to inject a CalibrateBestPracticesFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate;

public interface CalibrateBestPracticesFragment_GeneratedInjector {
  void injectCalibrateBestPracticesFragment(
      CalibrateBestPracticesFragment calibrateBestPracticesFragment);
}
