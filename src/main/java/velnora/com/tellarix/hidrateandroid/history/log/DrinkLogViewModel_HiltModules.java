/*
 * Registers DrinkLogViewModel with Hilt's view model lookup. KeyModule adds the class's full name
 * to a string set. BindsModule maps that same string to the view model, so both literals must
 * match each other and the class name.
 */
package velnora.com.tellarix.hidrateandroid.history.log;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrinkLogViewModel_HiltModules {
  private DrinkLogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel")
    public abstract ViewModel binds(DrinkLogViewModel vm);
  }
}
