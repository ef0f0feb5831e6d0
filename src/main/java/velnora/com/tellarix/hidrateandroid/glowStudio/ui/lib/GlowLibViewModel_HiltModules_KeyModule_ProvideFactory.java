/*
 * Exposes KeyModule's constant true as a Boolean factory, shared as one instance.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib;

import dagger.internal.Factory;

public final class GlowLibViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GlowLibViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance built when InstanceHolder is first loaded, so every call gets
    // the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GlowLibViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GlowLibViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlowLibViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
