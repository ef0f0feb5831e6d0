/*
 * Registers ChallengeDetailViewModel with Dagger under its fully qualified class name in two ways.
 * KeyModule adds the name to a set of strings, and BindsModule puts the view model into a map of
 * ViewModel keyed by that same name.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChallengeDetailViewModel_HiltModules {
  private ChallengeDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same literal that KeyModule.provide() returns, so editing one without the
     * other makes the set entry and map key disagree.
     */
    @Binds
    @IntoMap
    @StringKey("velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailViewModel")
    public abstract ViewModel binds(ChallengeDetailViewModel vm);
  }
}
