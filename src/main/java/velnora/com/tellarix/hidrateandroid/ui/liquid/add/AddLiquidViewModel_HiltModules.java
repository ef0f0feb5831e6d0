/*
 * Registers the add-liquid view model with Hilt. BindsModule binds the instance into a ViewModel
 * map under its fully qualified class name, and KeyModule adds that same name to a set of string
 * keys.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddLiquidViewModel_HiltModules {
  private AddLiquidViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel")
    public abstract ViewModel binds(AddLiquidViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel";
    }
  }
}
