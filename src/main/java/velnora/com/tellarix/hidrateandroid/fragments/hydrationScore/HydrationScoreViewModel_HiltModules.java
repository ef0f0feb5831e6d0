/*
 * Registers HydrationScoreViewModel for Hilt's view model lookup. BindsModule puts the instance
 * into a ViewModel map under its fully qualified class name. KeyModule adds the same name to a
 * string set.
 */
package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HydrationScoreViewModel_HiltModules {
  private HydrationScoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string in KeyModule.provide below. A rename has to
     * update both.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel")
    public abstract ViewModel binds(HydrationScoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel";
    }
  }
}
