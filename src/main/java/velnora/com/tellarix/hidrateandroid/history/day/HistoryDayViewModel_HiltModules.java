/*
 * Registers HistoryDayViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class's full name to a set of strings. BindsModule puts the view model into a
 * map keyed by the same string, so both literals must stay equal to each other and to the class
 * name.
 */
package velnora.com.tellarix.hidrateandroid.history.day;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryDayViewModel_HiltModules {
  private HistoryDayViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel")
    public abstract ViewModel binds(HistoryDayViewModel vm);
  }
}
