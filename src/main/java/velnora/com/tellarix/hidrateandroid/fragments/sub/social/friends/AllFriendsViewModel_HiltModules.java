/*
 * Registers AllFriendsViewModel with Dagger in two modules. BindsModule places the instance into a
 * map of ViewModel keyed by the class's fully qualified name, and KeyModule adds that same name to
 * a set of strings.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AllFriendsViewModel_HiltModules {
  private AllFriendsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here is the same text that KeyModule.provide returns, so the map entry and
     * the set entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel")
    public abstract ViewModel binds(AllFriendsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without an instance of the module, which the private
     * constructor rules out anyway.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsViewModel";
    }
  }
}
