/*
 * Supplies the view model's key string from KeyModule.provide as a Factory. create always returns
 * one shared instance, which the InstanceHolder class builds the first time it is loaded. provide
 * rejects a null result through checkNotNullFromProvides.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TapToTrackSizeSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TapToTrackSizeSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TapToTrackSizeSelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TapToTrackSizeSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TapToTrackSizeSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
