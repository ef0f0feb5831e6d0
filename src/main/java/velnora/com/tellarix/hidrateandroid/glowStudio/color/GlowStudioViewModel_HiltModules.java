/*
 * Registers GlowStudioViewModel with Dagger under its fully qualified class name. BindsModule puts
 * the view model into a map of ViewModel bindings keyed by that string, and KeyModule adds the
 * same string to a set of keys.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GlowStudioViewModel_HiltModules {
  private GlowStudioViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel")
    public abstract ViewModel binds(GlowStudioViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey above; changing one without the other would leave the set key
      // and the map key different.
      return "velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioViewModel";
    }
  }
}
