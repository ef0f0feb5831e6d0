/*
 * Sets SettingsMoreFragment's one injected field, its TrophyAnalyticsManager, by calling get() on
 * a stored provider each time injectMembers runs.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;

import javax.inject.Provider;

public final class SettingsMoreFragment_MembersInjector implements MembersInjector<SettingsMoreFragment> {
  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  public SettingsMoreFragment_MembersInjector(
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
  }

  public static MembersInjector<SettingsMoreFragment> create(
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    return new SettingsMoreFragment_MembersInjector(trophyAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(SettingsMoreFragment instance) {
    // A new get() happens on each call, so which instance arrives depends on the provider's scope,
    // not on this class.
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
  }

  /**
   * Static so the field can be set directly with an object already in hand, without a provider.
   */
  public static void injectTrophyAnalyticsManager(SettingsMoreFragment instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }
}
