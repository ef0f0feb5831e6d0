/*
 * Declares the method Dagger calls to fill the dependencies of an OnboardNotificationsFragment.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.notifications;

public interface OnboardNotificationsFragment_GeneratedInjector {
  void injectOnboardNotificationsFragment(OnboardNotificationsFragment onboardNotificationsFragment);
}
