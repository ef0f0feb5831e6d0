/*
 * Supplies the GlowStudioViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide. create returns one shared instance held in a nested class, built on first use
 * and reused afterwards.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here that method returns
    // a constant literal.
    return Preconditions.checkNotNullFromProvides(GlowStudioViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlowStudioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
