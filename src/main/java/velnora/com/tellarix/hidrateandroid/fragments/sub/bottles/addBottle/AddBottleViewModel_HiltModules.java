/*
 * Registers AddBottleViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddBottleViewModel_HiltModules {
  private AddBottleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel")
    public abstract ViewModel binds(AddBottleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal is the same string as BindsModule's StringKey, so the set entry and the map
      // key name the same view model.
      return "velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleViewModel";
    }
  }
}
