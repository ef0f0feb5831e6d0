/*
 * Builds SocialServiceManager objects lazily. Construction and create() just keep four providers.
 * Each get() reads them and calls newInstance, which passes the TellarixService, application
 * Context, Intent and GenericParseError adapter to the manager's constructor.
 */
package com.tellarix.networking.managers;

import android.content.Context;
import android.content.Intent;

import com.tellarix.networking.TellarixService;
import com.tellarix.networking.models.GenericParseError;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialServiceManager_Factory implements Factory<SocialServiceManager> {
  /**
   * The fields are final and set once, so every get() reads from the same four providers.
   */
  private final Provider<TellarixService> tellarixServiceProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Intent> intentProvider;

  private final Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider;

  public SocialServiceManager_Factory(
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
  public SocialServiceManager get() {
    // Providers are read left to right, service first; an exception from any of them aborts the
    // call before a manager is constructed.
    return newInstance(tellarixServiceProvider.get(), applicationContextProvider.get(), intentProvider.get(), genericParseJsonAdapterProvider.get());
  }

  /**
   * Static alternative to the constructor that simply forwards its four providers.
   */
  public static SocialServiceManager_Factory create(
      Provider<TellarixService> tellarixServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<Intent> intentProvider,
      Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider) {
    return new SocialServiceManager_Factory(tellarixServiceProvider, applicationContextProvider, intentProvider, genericParseJsonAdapterProvider);
  }

  /**
   * Builds one new manager per call without touching any provider.
   */
  public static SocialServiceManager newInstance(TellarixService tellarixService, Context applicationContext, Intent intent, JsonAdapter<GenericParseError> genericParseJsonAdapter) {
    return new SocialServiceManager(tellarixService, applicationContext, intent, genericParseJsonAdapter);
  }
}
