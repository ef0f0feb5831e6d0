/*
 * Supplies the class-name string from ChallengeDetailViewModel_HiltModules.KeyModule.provide() as
 * a stateless Dagger Factory. create() always returns one shared instance, which is built lazily
 * when InstanceHolder is first loaded.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides would throw on a null result, but the module returns a constant here,
   * so the check always passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChallengeDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChallengeDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
