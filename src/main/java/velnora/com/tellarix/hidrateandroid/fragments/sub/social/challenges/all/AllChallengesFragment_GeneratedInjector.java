/*
 * Declares the single method that injects dependencies into a given AllChallengesFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all;

public interface AllChallengesFragment_GeneratedInjector {
  void injectAllChallengesFragment(AllChallengesFragment allChallengesFragment);
}
