/*
 * Registers CalendarViewModel with Dagger. BindsModule maps it into a ViewModel map under its
 * fully qualified class name, and KeyModule adds that name to a String set.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarViewModel_HiltModules {
  private CalendarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and KeyModule's returned string must be identical, or the two entries name
     * different ViewModels.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel")
    public abstract ViewModel binds(CalendarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel";
    }
  }
}
