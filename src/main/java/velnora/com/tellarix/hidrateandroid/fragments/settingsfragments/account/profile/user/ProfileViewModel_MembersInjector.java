/*
 * Sets ProfileViewModel's trophyDetailShareGenerator field after construction rather than through
 * the constructor. create stores the provider. injectMembers fetches one value from that provider
 * per call and hands it to the static injectTrophyDetailShareGenerator, which writes the field.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

import dagger.MembersInjector;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophyDetailShareGenerator;

public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider;

  private ProfileViewModel_MembersInjector(
      Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider) {
    this.trophyDetailShareGeneratorProvider = trophyDetailShareGeneratorProvider;
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    injectTrophyDetailShareGenerator(instance, trophyDetailShareGeneratorProvider.get());
  }

  public static MembersInjector<ProfileViewModel> create(
      Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider) {
    return new ProfileViewModel_MembersInjector(trophyDetailShareGeneratorProvider);
  }

  /**
   * Assigns straight to the field, so the field must stay non-private and reachable from this
   * package; calling it again overwrites the earlier value.
   */
  public static void injectTrophyDetailShareGenerator(ProfileViewModel instance,
      TrophyDetailShareGenerator trophyDetailShareGenerator) {
    instance.trophyDetailShareGenerator = trophyDetailShareGenerator;
  }
}
