/*
 * Declares the two Dagger modules that register UpdateBottleViewModel under its class key in
 * Hilt's view model maps.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateBottleViewModel_HiltModules {
  private UpdateBottleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A binds method needs no body: Dagger supplies the UpdateBottleViewModel argument and stores
     * it in the ViewModel map under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UpdateBottleViewModel.class)
    public abstract ViewModel binds(UpdateBottleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts a constant true under the same class key in a Boolean map, so that map's key set
     * records which view models are registered.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UpdateBottleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
