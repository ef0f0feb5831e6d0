/*
 * Injects the TrophyAnalyticsManager field into a BottlesFragment. The create method wraps a
 * provider, and injectMembers pulls one value per call and writes it through the static
 * injectTrophyAnalyticsManager. That method assigns the field directly, so the field must stay
 * visible to this package.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails;

import dagger.MembersInjector;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;

public final class BottlesFragment_MembersInjector implements MembersInjector<BottlesFragment> {
  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  private BottlesFragment_MembersInjector(
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
  }

  public static MembersInjector<BottlesFragment> create(
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    return new BottlesFragment_MembersInjector(trophyAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(BottlesFragment instance) {
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
  }

  /**
   * Can be called on its own to set the field with any value, including null, bypassing the
   * provider.
   */
  public static void injectTrophyAnalyticsManager(BottlesFragment instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }
}
