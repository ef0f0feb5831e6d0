/*
 * Declares the method Hilt's component implements to field-inject a
 * ChallengeDetailsBottomSheetFragment instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails;

public interface ChallengeDetailsBottomSheetFragment_GeneratedInjector {
  void injectChallengeDetailsBottomSheetFragment(
      ChallengeDetailsBottomSheetFragment challengeDetailsBottomSheetFragment);
}
