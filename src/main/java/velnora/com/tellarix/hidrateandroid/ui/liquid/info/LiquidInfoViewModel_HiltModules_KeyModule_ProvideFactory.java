/*
 * Dagger factory that supplies KeyModule's class-name key, shared through one lazily created
 * instance.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiquidInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiquidInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, because this binding does not allow null.
    return Preconditions.checkNotNullFromProvides(LiquidInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder idiom creates this instance only when create first reads it.
     */
    private static final LiquidInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiquidInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
