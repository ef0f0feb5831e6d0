/*
 * Supplies the view model key string from KeyModule as a Dagger Factory, with one shared instance
 * created lazily through a holder class.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PairBottleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PairBottleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so a null key never enters the
    // string set.
    return Preconditions.checkNotNullFromProvides(PairBottleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is only loaded when create first reads INSTANCE, which gives thread-safe lazy
   * creation without locking.
   */
  private static final class InstanceHolder {
    private static final PairBottleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairBottleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
