/*
 * Registers SettingsAccountViewModel with Hilt's view model lookup. KeyModule adds the class's
 * fully qualified name to a set of keys. BindsModule puts the view model into a ViewModel map
 * under that same string, so both strings must stay identical. The private constructors stop
 * either holder from being instantiated.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsAccountViewModel_HiltModules {
  private SettingsAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.SettingsAccountViewModel")
    public abstract ViewModel binds(SettingsAccountViewModel vm);
  }
}
