/*
 * Registers HistoryMonthViewModel with Dagger twice under one string key: once as a map entry from
 * that key to a ViewModel, and once as a bare entry in a set of keys.
 */
package velnora.com.tellarix.hidrateandroid.history.month;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryMonthViewModel_HiltModules {
  private HistoryMonthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body and the module is never instantiated. Dagger supplies the
     * HistoryMonthViewModel and exposes it as a ViewModel under this key.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel")
    public abstract ViewModel binds(HistoryMonthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text is kept identical to the @StringKey in BindsModule, so the set entry and the map
      // entry name the same view model.
      return "velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel";
    }
  }
}
