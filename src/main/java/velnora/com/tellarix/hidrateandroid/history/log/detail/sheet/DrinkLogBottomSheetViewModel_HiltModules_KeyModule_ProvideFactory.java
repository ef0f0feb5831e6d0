/*
 * Exposes KeyModule's DrinkLogBottomSheetViewModel key string to Dagger as a Factory. One
 * stateless instance serves every caller, and get simply forwards to the static provide.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail.sheet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrinkLogBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrinkLogBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the lazily created holder instance, so no new object is made per call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This fails with NullPointerException if the module method returns null, so the set never
    // receives a null key.
    return Preconditions.checkNotNullFromProvides(DrinkLogBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DrinkLogBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrinkLogBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
