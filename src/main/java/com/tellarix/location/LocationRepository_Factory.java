/*
 * Supplies LocationRepository instances to the graph. On each call, get() draws a Context and a
 * LocationManager from the two providers and passes them to newInstance. The argument order must
 * match the repository's constructor, context first. The factory holds only the providers and no
 * built repository.
 */
package com.tellarix.location;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LocationRepository from the application context and the system LocationManager, each
 * taken from its provider.
 */
public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public LocationRepository_Factory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationRepository get() {
    return newInstance(contextProvider.get(), locationManagerProvider.get());
  }

  public static LocationRepository_Factory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new LocationRepository_Factory(contextProvider, locationManagerProvider);
  }

  /**
   * A static entry that skips the providers when the caller already holds both dependencies.
   */
  public static LocationRepository newInstance(Context context, LocationManager locationManager) {
    return new LocationRepository(context, locationManager);
  }
}
