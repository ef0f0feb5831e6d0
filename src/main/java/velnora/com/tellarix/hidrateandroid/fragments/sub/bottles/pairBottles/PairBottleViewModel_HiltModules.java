/*
 * Registers PairBottleViewModel with Hilt's view model multibindings. BindsModule adds the
 * injected instance to a ViewModel map keyed by the class's fully qualified name, and KeyModule
 * adds that same name to a set of strings.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PairBottleViewModel_HiltModules {
  /**
   * Private constructor keeps this holder class from being instantiated.
   */
  private PairBottleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string returned by KeyModule.provide must stay identical, because
     * both name this view model.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel")
    public abstract ViewModel binds(PairBottleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel";
    }
  }
}
