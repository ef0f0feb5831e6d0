/*
 * Exposes the app's Parse API interface to the graph. get() takes a NetworkFactory from its
 * provider and passes it to tellarixService on NetworkModule's companion. No instance is kept, so
 * each get() asks the module again.
 */
package com.tellarix.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the TellarixService API NetworkModule creates through NetworkFactory.
 */
public final class NetworkModule_Companion_TellarixServiceFactory implements Factory<TellarixService> {
  private final Provider<NetworkFactory> networkFactoryProvider;

  public NetworkModule_Companion_TellarixServiceFactory(Provider<NetworkFactory> networkFactoryProvider) {
    this.networkFactoryProvider = networkFactoryProvider;
  }

  @Override
  public TellarixService get() {
    return tellarixService(networkFactoryProvider.get());
  }

  public static NetworkModule_Companion_TellarixServiceFactory create(Provider<NetworkFactory> networkFactoryProvider) {
    return new NetworkModule_Companion_TellarixServiceFactory(networkFactoryProvider);
  }

  public static TellarixService tellarixService(NetworkFactory networkFactory) {
    // checkNotNullFromProvides throws at once if the module returns null, so no injection site
    // gets a null service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.tellarixService(networkFactory));
  }
}
