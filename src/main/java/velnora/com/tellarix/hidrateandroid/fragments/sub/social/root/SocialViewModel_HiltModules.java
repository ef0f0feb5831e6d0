/*
 * Registers SocialViewModel with Dagger. BindsModule maps its fully qualified class name to the
 * instance as a ViewModel, and KeyModule puts the same name into a set of strings.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SocialViewModel_HiltModules {
  private SocialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the exact text that KeyModule.provide returns, so both entries refer to one
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel")
    public abstract ViewModel binds(SocialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so no KeyModule instance is needed; its private constructor prevents one anyway.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialViewModel";
    }
  }
}
