/*
 * Declares one method that injects dependencies into a given OnboardGoalFragment.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal;

public interface OnboardGoalFragment_GeneratedInjector {
  void injectOnboardGoalFragment(OnboardGoalFragment onboardGoalFragment);
}
