/*
 * Exposes the Fitbit Retrofit interface to the graph. get() takes a NetworkFactory from its
 * provider and hands it to the fitbitService method on NetworkModule's companion, through the
 * static method of the same name. The result is not stored, so each get() asks the module again.
 */
package com.tellarix.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the FitbitService API NetworkModule creates through NetworkFactory.
 */
public final class NetworkModule_Companion_FitbitServiceFactory implements Factory<FitbitService> {
  private final Provider<NetworkFactory> networkFactoryProvider;

  public NetworkModule_Companion_FitbitServiceFactory(Provider<NetworkFactory> networkFactoryProvider) {
    this.networkFactoryProvider = networkFactoryProvider;
  }

  @Override
  public FitbitService get() {
    return fitbitService(networkFactoryProvider.get());
  }

  public static NetworkModule_Companion_FitbitServiceFactory create(Provider<NetworkFactory> networkFactoryProvider) {
    return new NetworkModule_Companion_FitbitServiceFactory(networkFactoryProvider);
  }

  public static FitbitService fitbitService(NetworkFactory networkFactory) {
    // checkNotNullFromProvides turns a null from the module into an exception at the point of
    // injection.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.fitbitService(networkFactory));
  }
}
