/*
 * Declares the method Dagger calls to inject dependencies into an OnboardParameterFragment.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo;

public interface OnboardParameterFragment_GeneratedInjector {
  void injectOnboardParameterFragment(OnboardParameterFragment onboardParameterFragment);
}
