/*
 * Registers WelcomeViewModel with Dagger multibindings. KeyModule adds the class's fully qualified
 * name to a String set, and BindsModule puts the injected instance into a ViewModel map under that
 * same string key. The two strings must stay identical for a lookup by key to find the bound view
 * model.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.deprecated;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel";
    }

    private KeyModule() {
    }
  }

  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.ui.login.deprecated.WelcomeViewModel")
    public abstract ViewModel binds(WelcomeViewModel vm);

    private BindsModule() {
    }
  }
}
