/*
 * Supplies KeyModule's view model name string as a Dagger Factory, with one shared factory
 * instance held in InstanceHolder.
 */
package velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtaUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtaUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get() never yields
    // null.
    return Preconditions.checkNotNullFromProvides(OtaUpdateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized on the first create() call, so the single instance is built once,
   * lazily, by class initialization.
   */
  private static final class InstanceHolder {
    private static final OtaUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtaUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
