/*
 * Lets the graph obtain a LocationManager. get() takes a Context from its provider and forwards it
 * through the static providesLocationManager to LocationModule. No value is kept, so every get()
 * asks for the system service anew.
 */
package com.tellarix.location;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the system LocationManager LocationModule provides.
 */
public final class LocationModule_ProvidesLocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  public LocationModule_ProvidesLocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return providesLocationManager(contextProvider.get());
  }

  public static LocationModule_ProvidesLocationManagerFactory create(Provider<Context> contextProvider) {
    return new LocationModule_ProvidesLocationManagerFactory(contextProvider);
  }

  public static LocationManager providesLocationManager(Context context) {
    // checkNotNullFromProvides throws as soon as the module returns null, so an injection site
    // never receives a null manager.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.providesLocationManager(context));
  }
}
