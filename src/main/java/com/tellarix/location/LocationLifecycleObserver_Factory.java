/*
 * Lets the dependency graph build the observer. get() pulls a LocationRepository from the provider
 * and passes it to newInstance, which calls the @Inject constructor. This class caches nothing, so
 * each get() returns a new observer.
 */
package com.tellarix.location;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LocationLifecycleObserver from the LocationRepository its provider gives.
 */
public final class LocationLifecycleObserver_Factory implements Factory<LocationLifecycleObserver> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public LocationLifecycleObserver_Factory(Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationLifecycleObserver get() {
    return newInstance(locationRepositoryProvider.get());
  }

  public static LocationLifecycleObserver_Factory create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new LocationLifecycleObserver_Factory(locationRepositoryProvider);
  }

  /**
   * A static path for callers that already hold a repository and need no provider.
   */
  public static LocationLifecycleObserver newInstance(LocationRepository locationRepository) {
    return new LocationLifecycleObserver(locationRepository);
  }
}
