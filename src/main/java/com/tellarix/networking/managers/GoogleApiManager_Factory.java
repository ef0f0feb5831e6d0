/*
 * Creates GoogleApiManager from a single GoogleApiService provider. get() resolves that provider
 * on each call and passes the service to newInstance, which builds a new manager every time.
 */
package com.tellarix.networking.managers;

import com.tellarix.networking.GoogleApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleApiManager_Factory implements Factory<GoogleApiManager> {
  private final Provider<GoogleApiService> googleApiServiceProvider;

  public GoogleApiManager_Factory(Provider<GoogleApiService> googleApiServiceProvider) {
    this.googleApiServiceProvider = googleApiServiceProvider;
  }

  @Override
  public GoogleApiManager get() {
    return newInstance(googleApiServiceProvider.get());
  }

  public static GoogleApiManager_Factory create(
      Provider<GoogleApiService> googleApiServiceProvider) {
    return new GoogleApiManager_Factory(googleApiServiceProvider);
  }

  /**
   * Callers that already hold a service can build a manager here without a provider.
   */
  public static GoogleApiManager newInstance(GoogleApiService googleApiService) {
    return new GoogleApiManager(googleApiService);
  }
}
