/*
 * Registers ChallengeDetailsViewModel in Hilt's view model maps under a lazy class key.
 * BindsModule exposes the concrete view model as a ViewModel entry, and KeyModule adds a true
 * entry that marks the class as a Hilt view model. Both use the same key so the two lookups match.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChallengeDetailsViewModel_HiltModules {
  private ChallengeDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChallengeDetailsViewModel.class)
    public abstract ViewModel binds(ChallengeDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChallengeDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
