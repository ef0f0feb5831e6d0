/*
 * Registers DrinkLogBottomSheetViewModel with Dagger under its fully qualified class name. It
 * appears both as a map entry from that key to a ViewModel and as a string in a set of keys.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail.sheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrinkLogBottomSheetViewModel_HiltModules {
  private DrinkLogBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract with no body, and this module class is never instantiated. Dagger
     * wires the binding itself from the DrinkLogBottomSheetViewModel it can build.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel")
    public abstract ViewModel binds(DrinkLogBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same text as the @StringKey in BindsModule. If the two ever differed, this set
      // entry would name no map binding.
      return "velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel";
    }
  }
}
