/*
 * Registers LoginViewModel with Dagger twice under one string. BindsModule puts it into a
 * ViewModel map keyed by its class name, and KeyModule adds that same name to a string set.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule character for character.
      return "velnora.com.tellarix.hidrateandroid.ui.login.login.LoginViewModel";
    }
  }
}
