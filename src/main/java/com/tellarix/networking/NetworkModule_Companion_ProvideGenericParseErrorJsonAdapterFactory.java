/*
 * Provides the JSON adapter used to read GenericParseError bodies. get() asks the Moshi provider
 * for an instance and lets NetworkModule's companion derive the adapter from it. No adapter is
 * kept here, so each get() builds a new one through the module.
 */
package com.tellarix.networking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.tellarix.networking.models.GenericParseError;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the GenericParseError adapter NetworkModule builds from Moshi.
 */
public final class NetworkModule_Companion_ProvideGenericParseErrorJsonAdapterFactory implements Factory<JsonAdapter<GenericParseError>> {
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_Companion_ProvideGenericParseErrorJsonAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<GenericParseError> get() {
    return provideGenericParseErrorJsonAdapter(moshiProvider.get());
  }

  public static NetworkModule_Companion_ProvideGenericParseErrorJsonAdapterFactory create(Provider<Moshi> moshiProvider) {
    return new NetworkModule_Companion_ProvideGenericParseErrorJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<GenericParseError> provideGenericParseErrorJsonAdapter(Moshi moshi) {
    // checkNotNullFromProvides throws at once if the module returns null, so consumers of the
    // adapter never receive null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideGenericParseErrorJsonAdapter(moshi));
  }
}
