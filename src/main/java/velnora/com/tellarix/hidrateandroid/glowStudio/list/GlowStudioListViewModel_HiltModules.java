/*
 * Registers GlowStudioListViewModel with Dagger under its fully qualified class name. BindsModule
 * puts the view model into a map of ViewModel bindings keyed by that string, and KeyModule adds
 * the same string to a set of keys.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GlowStudioListViewModel_HiltModules {
  private GlowStudioListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel")
    public abstract ViewModel binds(GlowStudioListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must read exactly like the @StringKey above, or the set key and the map key would no
      // longer be the same string.
      return "velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel";
    }
  }
}
