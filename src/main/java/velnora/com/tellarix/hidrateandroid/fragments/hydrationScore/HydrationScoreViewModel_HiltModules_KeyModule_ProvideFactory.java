/*
 * Exposes the HydrationScoreViewModel key string to Dagger as a Factory. get and the static
 * provide both call KeyModule.provide and pass the result through a not-null check, which fails at
 * runtime if that method returns null. create hands out one shared instance rather than a new
 * factory each time.
 */
package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HydrationScoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HydrationScoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HydrationScoreViewModel_HiltModules.KeyModule.provide());
  }

  // Lazily created shared instance returned by create()
  private static final class InstanceHolder {
    private static final HydrationScoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HydrationScoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
