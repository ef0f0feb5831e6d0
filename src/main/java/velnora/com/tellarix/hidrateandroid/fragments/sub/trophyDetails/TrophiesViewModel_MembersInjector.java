/*
 * Sets TrophiesViewModel's share-generator field after construction. It does this either from a
 * stored provider through injectMembers, or directly through the static helper, which the factory
 * also calls. The constructor takes no part in this, so the view model must already exist before
 * either path runs.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrophiesViewModel_MembersInjector implements MembersInjector<TrophiesViewModel> {
  private final Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider;

  private TrophiesViewModel_MembersInjector(
      Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider) {
    this.trophyDetailShareGeneratorProvider = trophyDetailShareGeneratorProvider;
  }

  public static MembersInjector<TrophiesViewModel> create(
      Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider) {
    return new TrophiesViewModel_MembersInjector(trophyDetailShareGeneratorProvider);
  }

  @Override
  public void injectMembers(TrophiesViewModel instance) {
    // Reads the provider on every call, so injecting the same view model twice can assign a
    // different generator, depending on the provider's scope.
    injectTrophyDetailShareGenerator(instance, trophyDetailShareGeneratorProvider.get());
  }

  public static void injectTrophyDetailShareGenerator(TrophiesViewModel instance,
      TrophyDetailShareGenerator trophyDetailShareGenerator) {
    // Writes the field directly, so the field must stay non-private, non-final and named exactly
    // this, or this line stops compiling.
    instance.trophyDetailShareGenerator = trophyDetailShareGenerator;
  }
}
