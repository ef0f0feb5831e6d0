/*
 * Registers ChangeBottleColorViewModel in Hilt's view model maps under a lazy class key.
 * BindsModule exposes the concrete view model as a ViewModel entry, and KeyModule adds a true
 * entry that marks the class as a Hilt view model. Both share one key so the lookups match.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.changeBottleColor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeBottleColorViewModel_HiltModules {
  private ChangeBottleColorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChangeBottleColorViewModel.class)
    public abstract ViewModel binds(ChangeBottleColorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChangeBottleColorViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
