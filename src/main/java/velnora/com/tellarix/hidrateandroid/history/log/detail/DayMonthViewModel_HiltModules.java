/*
 * Registers DayMonthViewModel with Dagger twice under the same string key: once as a map entry
 * from that key to a ViewModel, and once as a bare entry in a set of keys.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DayMonthViewModel_HiltModules {
  private DayMonthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body and the module is never instantiated. Dagger supplies the
     * DayMonthViewModel itself and exposes it as a ViewModel under this key.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel")
    public abstract ViewModel binds(DayMonthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text is kept identical to the @StringKey in BindsModule, so the set entry names the
      // same view model as the map entry.
      return "velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel";
    }
  }
}
