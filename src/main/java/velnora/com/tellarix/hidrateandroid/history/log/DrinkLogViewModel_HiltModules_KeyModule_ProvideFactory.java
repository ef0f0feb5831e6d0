/*
 * Provides KeyModule's class-name string as a Dagger Factory. get and the static provide both call
 * KeyModule.provide and fail on a null result through checkNotNullFromProvides. create returns one
 * shared instance, which the nested holder class builds on first access.
 */
package velnora.com.tellarix.hidrateandroid.history.log;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrinkLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrinkLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DrinkLogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DrinkLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrinkLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
