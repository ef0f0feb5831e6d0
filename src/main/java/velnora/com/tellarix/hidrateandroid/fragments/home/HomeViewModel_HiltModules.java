/*
 * Registers HomeViewModel for Hilt's view model lookup through two Dagger modules. One binds the
 * instance into a ViewModel map keyed by the fully qualified class name. The other adds that same
 * name string to a set of keys.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide are identical text. Renaming or moving
     * the class means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel";
    }
  }
}
