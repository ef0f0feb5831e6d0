/*
 * Dagger Factory that builds a TrophyAnalyticsManager from a TellarixService. get() asks the
 * provider for a service and constructs a new manager on every call, with no caching. create wraps
 * a provider, and newInstance builds a manager directly from a service already in hand.
 */
package velnora.com.tellarix.hidrateandroid.analytics;

import com.tellarix.networking.TellarixService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrophyAnalyticsManager_Factory implements Factory<TrophyAnalyticsManager> {
  private final Provider<TellarixService> tellarixServiceProvider;

  public TrophyAnalyticsManager_Factory(Provider<TellarixService> tellarixServiceProvider) {
    this.tellarixServiceProvider = tellarixServiceProvider;
  }

  @Override
  public TrophyAnalyticsManager get() {
    return newInstance(tellarixServiceProvider.get());
  }

  public static TrophyAnalyticsManager_Factory create(
      Provider<TellarixService> tellarixServiceProvider) {
    return new TrophyAnalyticsManager_Factory(tellarixServiceProvider);
  }

  public static TrophyAnalyticsManager newInstance(TellarixService tellarixService) {
    return new TrophyAnalyticsManager(tellarixService);
  }
}
