/*
 * Takes no inputs, so create() returns one shared factory held in InstanceHolder. get() still
 * calls the module each time, so whether the Moshi itself is shared depends on NetworkModule.
 */
package com.tellarix.networking;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the Moshi instance NetworkModule provides.
 */
public final class NetworkModule_Companion_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static NetworkModule_Companion_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideMoshi());
  }

  /**
   * The JVM initializes this nested class on the first create(), which makes the single instance
   * lazy and thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_Companion_ProvideMoshiFactory INSTANCE = new NetworkModule_Companion_ProvideMoshiFactory();
  }
}
