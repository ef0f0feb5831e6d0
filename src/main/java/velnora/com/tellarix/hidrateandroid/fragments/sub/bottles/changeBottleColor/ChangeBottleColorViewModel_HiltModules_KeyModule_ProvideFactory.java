/*
 * Supplies the KeyModule map entry for ChangeBottleColorViewModel; get boxes the result of the
 * static provide, which always returns true.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor;

import dagger.internal.Factory;

public final class ChangeBottleColorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeBottleColorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller gets the same instance, created by the holder class on first access; the
    // factory keeps no state, so one object serves all.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeBottleColorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChangeBottleColorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeBottleColorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
