/*
 * Registers SplashPageViewModel for lookup by string key. BindsModule adds it to a ViewModel map
 * keyed by its class name. KeyModule adds the same name to a string set.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashPageViewModel_HiltModules {
  private SplashPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel")
    public abstract ViewModel binds(SplashPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must be character-for-character equal to the StringKey above, so the set and map
      // entries agree.
      return "velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel";
    }
  }
}
