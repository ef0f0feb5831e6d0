/*
 * Declares the method Dagger calls to inject dependencies into an OnboardIntroFragment.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.intro;

public interface OnboardIntroFragment_GeneratedInjector {
  void injectOnboardIntroFragment(OnboardIntroFragment onboardIntroFragment);
}
