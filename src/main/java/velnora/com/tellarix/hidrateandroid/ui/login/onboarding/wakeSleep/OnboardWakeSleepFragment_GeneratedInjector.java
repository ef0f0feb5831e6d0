/*
 * Declares the method Dagger calls to inject dependencies into an OnboardWakeSleepFragment.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.wakeSleep;

public interface OnboardWakeSleepFragment_GeneratedInjector {
  void injectOnboardWakeSleepFragment(OnboardWakeSleepFragment onboardWakeSleepFragment);
}
