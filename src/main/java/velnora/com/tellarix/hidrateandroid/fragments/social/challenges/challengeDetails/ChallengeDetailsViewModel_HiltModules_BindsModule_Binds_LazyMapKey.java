/*
 * Holds the fully qualified ChallengeDetailsViewModel class name as the string key for the
 * BindsModule map entry, so the entry can be matched by name without loading the class early.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails;

/**
 * This class should only be referenced by generated code! This class provides a key to
 * generated @ViewModel code.
 */
public final class ChallengeDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails.ChallengeDetailsViewModel";

  /**
   * This class should only be referenced by generated code! This class ensures we don't lose
   * Proguard rules for @HiltViewModel constructor injected ViewModels.
   */
  static ChallengeDetailsViewModel keepFieldType;
}
