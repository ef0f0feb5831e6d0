/*
 * Registers FriendViewModel with Hilt's view model lookup. KeyModule adds the class's fully
 * qualified name to a set of keys. BindsModule maps that same string to the view model as a
 * ViewModel, so the two strings must match for the lookup to find it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FriendViewModel_HiltModules {
  private FriendViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel")
    public abstract ViewModel binds(FriendViewModel vm);
  }
}
