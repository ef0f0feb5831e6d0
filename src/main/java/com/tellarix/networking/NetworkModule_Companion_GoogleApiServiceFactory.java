/*
 * Exposes the message bucket's Retrofit interface to the graph. get() takes a NetworkFactory from
 * its provider and passes it to googleApiService on NetworkModule's companion, through the static
 * method of the same name. Nothing is kept, so every get() asks the module again.
 */
package com.tellarix.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the GoogleApiService API NetworkModule creates through NetworkFactory.
 */
public final class NetworkModule_Companion_GoogleApiServiceFactory implements Factory<GoogleApiService> {
  private final Provider<NetworkFactory> networkFactoryProvider;

  public NetworkModule_Companion_GoogleApiServiceFactory(Provider<NetworkFactory> networkFactoryProvider) {
    this.networkFactoryProvider = networkFactoryProvider;
  }

  @Override
  public GoogleApiService get() {
    return googleApiService(networkFactoryProvider.get());
  }

  public static NetworkModule_Companion_GoogleApiServiceFactory create(Provider<NetworkFactory> networkFactoryProvider) {
    return new NetworkModule_Companion_GoogleApiServiceFactory(networkFactoryProvider);
  }

  public static GoogleApiService googleApiService(NetworkFactory networkFactory) {
    // A null from the module throws here, at injection, instead of failing later at the first
    // request.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.googleApiService(networkFactory));
  }
}
