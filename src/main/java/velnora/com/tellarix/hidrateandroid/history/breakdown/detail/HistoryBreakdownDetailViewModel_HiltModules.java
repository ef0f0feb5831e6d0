/*
 * Registers HistoryBreakdownDetailViewModel with Dagger in two parts. BindsModule puts it into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a
 * String set.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryBreakdownDetailViewModel_HiltModules {
  private HistoryBreakdownDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's returned string exactly, or the map entry and set entry name
     * different ViewModels.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel")
    public abstract ViewModel binds(HistoryBreakdownDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel";
    }
  }
}
