/*
 * Registers GoalHistoryLogViewModel with Hilt's view model lookup. KeyModule contributes the
 * class's full name to a string set. BindsModule maps that same string to the view model, so the
 * two literals must match each other and the class name exactly.
 */
package velnora.com.tellarix.hidrateandroid.history.goal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GoalHistoryLogViewModel_HiltModules {
  private GoalHistoryLogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel")
    public abstract ViewModel binds(GoalHistoryLogViewModel vm);
  }
}
