/*
 * Hands the graph an OkHttp Cache. get() takes a Context from its provider and lets
 * NetworkModule's companion build the cache on it. Each get() calls the module again, because this
 * class stores nothing.
 */
package com.tellarix.networking;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

import javax.inject.Provider;

/**
 * Factory for the HTTP cache NetworkModule provides on the application context.
 */
public final class NetworkModule_Companion_ProvideHttpCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public NetworkModule_Companion_ProvideHttpCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideHttpCache(contextProvider.get());
  }

  public static NetworkModule_Companion_ProvideHttpCacheFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_Companion_ProvideHttpCacheFactory(contextProvider);
  }

  public static Cache provideHttpCache(Context context) {
    // A null from the module throws here, at injection time.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideHttpCache(context));
  }
}
