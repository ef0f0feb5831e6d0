/*
 * Registers SocialViewModel under one class key in two maps: BindsModule maps the key to the view
 * model itself as a ViewModel, KeyModule maps it to true.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SocialViewModel_HiltModules {
  private SocialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SocialViewModel.class)
    public abstract ViewModel binds(SocialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides  @IntoMap
    @LazyClassKey(SocialViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
