/*
 * Sets the trophyDetailShareGenerator field of an existing TrophyDetailsFragment from a provider.
 * injectMembers takes a generator from the provider and assigns it through the static helper,
 * which can also be called directly.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrophyDetailsFragment_MembersInjector implements MembersInjector<TrophyDetailsFragment> {
  private final Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider;

  public TrophyDetailsFragment_MembersInjector(
      Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider) {
    this.trophyDetailShareGeneratorProvider = trophyDetailShareGeneratorProvider;
  }

  public static MembersInjector<TrophyDetailsFragment> create(
      Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider) {
    return new TrophyDetailsFragment_MembersInjector(trophyDetailShareGeneratorProvider);
  }

  @Override
  public void injectMembers(TrophyDetailsFragment instance) {
    // The provider is asked each time injectMembers runs, so injecting twice may replace the field
    // with a different generator.
    injectTrophyDetailShareGenerator(instance, trophyDetailShareGeneratorProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private in TrophyDetailsFragment.
   */
  public static void injectTrophyDetailShareGenerator(TrophyDetailsFragment instance,
      TrophyDetailShareGenerator trophyDetailShareGenerator) {
    instance.trophyDetailShareGenerator = trophyDetailShareGenerator;
  }
}
