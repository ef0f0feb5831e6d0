/*
 * Dagger factory that supplies KeyModule's class-name key, shared through one lazily created
 * instance.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrinkListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrinkListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, because this binding does not allow null.
    return Preconditions.checkNotNullFromProvides(DrinkListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder idiom creates this instance only when create first reads it.
     */
    private static final DrinkListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrinkListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
