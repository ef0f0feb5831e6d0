/*
 * Registers DrinkListViewModel with Hilt in two parts. BindsModule puts the view model into a map
 * keyed by its fully qualified class name. KeyModule adds that same name to a set of string keys.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrinkListViewModel_HiltModules {
  private DrinkListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel")
    public abstract ViewModel binds(DrinkListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character so the set entry and the map key
      // refer to the same view model.
      return "velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListViewModel";
    }
  }
}
