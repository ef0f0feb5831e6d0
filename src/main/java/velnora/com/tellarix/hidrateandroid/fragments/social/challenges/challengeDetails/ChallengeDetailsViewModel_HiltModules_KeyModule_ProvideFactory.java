/*
 * Supplies the KeyModule map entry for ChallengeDetailsViewModel; get boxes the result of the
 * static provide, which always returns true.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails;

import dagger.internal.Factory;

public final class ChallengeDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChallengeDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller gets the same instance, created by the holder class on first access; the
    // factory keeps no state, so one object serves all.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChallengeDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChallengeDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChallengeDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
