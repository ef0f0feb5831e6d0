/*
 * Registers ProfileViewModel with Hilt's view model lookup through two Dagger modules that share
 * one string key, the class's fully qualified name. One module binds the instance into a keyed
 * map, and the other adds the key to a set.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds ProfileViewModel into a multibound ViewModel map. The key must be exactly the string
     * that KeyModule provides below.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class name to a multibound set of keys. Changing either string on its
     * own breaks the match between this set entry and the map entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel";
    }
  }
}
