/*
 * Registers UserMessageViewModel with Hilt's view model lookup through two Dagger modules. Both
 * modules use the same string key, which is the class's fully qualified name. One module binds the
 * instance into a keyed map, and the other adds the key to a set.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserMessageViewModel_HiltModules {
  private UserMessageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a multibound map of ViewModel under its class name. The key must be
     * the same text that KeyModule returns, or the set entry and the map entry will not line up.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel")
    public abstract ViewModel binds(UserMessageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel";
    }
  }
}
