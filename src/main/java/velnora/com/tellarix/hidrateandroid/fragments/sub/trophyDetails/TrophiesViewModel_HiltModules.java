/*
 * Declares the two Dagger modules that register TrophiesViewModel under its class key in Hilt's
 * view model maps.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrophiesViewModel_HiltModules {
  private TrophiesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the TrophiesViewModel argument, built by its factory, and stores it in the
     * ViewModel map under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TrophiesViewModel.class)
    public abstract ViewModel binds(TrophiesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Maps the same class key to a constant true, so the Boolean map's keys list the registered
     * view models.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TrophiesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
