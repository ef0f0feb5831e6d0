/*
 * Declares the method Dagger calls to inject dependencies into an OnboardWeatherFragment.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.weather;

public interface OnboardWeatherFragment_GeneratedInjector {
  void injectOnboardWeatherFragment(OnboardWeatherFragment onboardWeatherFragment);
}
