/*
 * Declares the single method that injects dependencies into a given ChallengeDetailFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details;

public interface ChallengeDetailFragment_GeneratedInjector {
  void injectChallengeDetailFragment(ChallengeDetailFragment challengeDetailFragment);
}
