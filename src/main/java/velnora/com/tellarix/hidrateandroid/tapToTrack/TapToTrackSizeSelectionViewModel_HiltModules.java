/*
 * Registers TapToTrackSizeSelectionViewModel with Hilt under its fully qualified class name.
 * BindsModule puts the view model into a map of ViewModel keyed by that string. KeyModule adds the
 * same string to a set of keys, so the two strings must stay identical.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TapToTrackSizeSelectionViewModel_HiltModules {
  /**
   * The private constructors keep these holder classes from being instantiated.
   */
  private TapToTrackSizeSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel")
    public abstract ViewModel binds(TapToTrackSizeSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "velnora.com.tellarix.hidrateandroid.tapToTrack.TapToTrackSizeSelectionViewModel";
    }
  }
}
