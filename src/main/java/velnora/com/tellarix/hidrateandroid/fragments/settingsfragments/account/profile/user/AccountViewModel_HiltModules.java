/*
 * Registers AccountViewModel in two maps keyed by its class. KeyModule puts a true marker under
 * that key, and BindsModule puts the injected instance, typed as ViewModel, under the same key.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: only the binding is declared, and the instance comes from
     * AccountViewModel's own construction.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    public abstract ViewModel binds(AccountViewModel accountViewModel);
  }
}
