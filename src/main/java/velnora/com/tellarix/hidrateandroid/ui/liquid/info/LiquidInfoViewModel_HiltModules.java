/*
 * Registers LiquidInfoViewModel with Hilt. BindsModule maps the view model under its fully
 * qualified class name, and KeyModule adds that same name to a set of string keys.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiquidInfoViewModel_HiltModules {
  private LiquidInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel")
    public abstract ViewModel binds(LiquidInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds exactly so the key in the set matches the map entry.
      return "velnora.com.tellarix.hidrateandroid.ui.liquid.info.LiquidInfoViewModel";
    }
  }
}
