/*
 * Exposes the add-liquid key string as a Dagger factory. get and the static provide both return
 * KeyModule.provide after a not-null check.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddLiquidViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddLiquidViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddLiquidViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is created the first time create runs, and is then reused for every later
   * call.
   */
  private static final class InstanceHolder {
    private static final AddLiquidViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddLiquidViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
