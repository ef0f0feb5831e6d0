/*
 * Exposes KeyModule's constant true as a Boolean factory, shared as one instance.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui;

import dagger.internal.Factory;

public final class GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance built when InstanceHolder is first loaded, so every call gets
    // the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GlowStudioViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
