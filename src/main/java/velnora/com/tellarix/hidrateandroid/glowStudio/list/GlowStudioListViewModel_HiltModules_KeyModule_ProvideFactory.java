/*
 * Supplies the GlowStudioListViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide. create returns one shared instance held in a nested class, and get and
 * provide both yield the same constant.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlowStudioListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GlowStudioListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here that method returns
    // a constant literal.
    return Preconditions.checkNotNullFromProvides(GlowStudioListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialised, which happens only through create; the JVM
     * runs class initialisation once even under concurrent calls.
     */
    private static final GlowStudioListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlowStudioListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
