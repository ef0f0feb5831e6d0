/*
 * Supplies FirmwareServiceManager instances through Dagger's Factory interface. Four providers are
 * stored when the factory is built. get() resolves a TellarixService, a Context, an Intent and a
 * GenericParseError JsonAdapter from them, then passes the values to newInstance, which runs the
 * manager's constructor.
 */
package com.tellarix.networking.managers;

import android.content.Context;
import android.content.Intent;

import com.tellarix.networking.TellarixService;
import com.tellarix.networking.models.GenericParseError;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareServiceManager_Factory implements Factory<FirmwareServiceManager> {
  /**
   * Only providers are stored, so building the factory looks nothing up; a null provider fails
   * with NullPointerException once get() dereferences it.
   */
  private final Provider<TellarixService> tellarixServiceProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Intent> intentProvider;

  private final Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider;

  public FirmwareServiceManager_Factory(
      Provider<TellarixService> tellarixServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<Intent> intentProvider,
      Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider) {
    this.tellarixServiceProvider = tellarixServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.intentProvider = intentProvider;
    this.genericParseJsonAdapterProvider = genericParseJsonAdapterProvider;
  }

  @Override
  public FirmwareServiceManager get() {
    // All four providers are resolved again on every call and a fresh manager is returned, since
    // this factory keeps no instance.
    return newInstance(tellarixServiceProvider.get(), applicationContextProvider.get(), intentProvider.get(), genericParseJsonAdapterProvider.get());
  }

  public static FirmwareServiceManager_Factory create(
      Provider<TellarixService> tellarixServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<Intent> intentProvider,
      Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider) {
    return new FirmwareServiceManager_Factory(tellarixServiceProvider, applicationContextProvider, intentProvider, genericParseJsonAdapterProvider);
  }

  /**
   * Lets callers that already hold the four values build a manager without any provider.
   */
  public static FirmwareServiceManager newInstance(TellarixService tellarixService, Context applicationContext, Intent intent, JsonAdapter<GenericParseError> genericParseJsonAdapter) {
    return new FirmwareServiceManager(tellarixService, applicationContext, intent, genericParseJsonAdapter);
  }
}
