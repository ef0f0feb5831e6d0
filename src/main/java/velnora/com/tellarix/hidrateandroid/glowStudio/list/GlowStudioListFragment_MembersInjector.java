/*
 * Sets the analyticsManager field of an existing GlowStudioListFragment from a stored provider.
 * injectMembers fetches the value on each call, while the static injectAnalyticsManager takes a
 * value already in hand.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class GlowStudioListFragment_MembersInjector implements MembersInjector<GlowStudioListFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GlowStudioListFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<GlowStudioListFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GlowStudioListFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(GlowStudioListFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(GlowStudioListFragment instance,
      AnalyticsManager analyticsManager) {
    // Plain field assignment, so the field cannot be private and nothing checks for a null value.
    instance.analyticsManager = analyticsManager;
  }
}
