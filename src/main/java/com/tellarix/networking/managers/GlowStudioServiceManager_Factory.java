/*
 * Produces GlowStudioServiceManager objects on demand. The constructor and create() only store
 * four providers; get() resolves them and calls newInstance, which invokes the manager's
 * constructor directly.
 */
package com.tellarix.networking.managers;

import android.content.Context;
import android.content.Intent;

import com.tellarix.networking.TellarixService;
import com.tellarix.networking.models.GenericParseError;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GlowStudioServiceManager from the same four dependencies as the other
 * TellarixService-backed managers. Providers are kept so lookup waits until get().
 */
public final class GlowStudioServiceManager_Factory implements Factory<GlowStudioServiceManager> {
  private final Provider<TellarixService> tellarixServiceProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Intent> intentProvider;

  private final Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider;

  public GlowStudioServiceManager_Factory(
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
  public GlowStudioServiceManager get() {
    // Arguments are resolved in the manager's constructor order: service, application context,
    // intent, then the GenericParseError adapter. Every call yields a new manager, since
    // newInstance always uses new and no result is kept in a field.
    return newInstance(tellarixServiceProvider.get(), applicationContextProvider.get(), intentProvider.get(), genericParseJsonAdapterProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters. It performs no validation, so
   * a null provider passed here surfaces only later as a NullPointerException in get().
   */
  public static GlowStudioServiceManager_Factory create(
      Provider<TellarixService> tellarixServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<Intent> intentProvider,
      Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider) {
    return new GlowStudioServiceManager_Factory(tellarixServiceProvider, applicationContextProvider, intentProvider, genericParseJsonAdapterProvider);
  }

  /**
   * Usable without any providers when the four values are already at hand.
   */
  public static GlowStudioServiceManager newInstance(TellarixService tellarixService, Context applicationContext, Intent intent, JsonAdapter<GenericParseError> genericParseJsonAdapter) {
    return new GlowStudioServiceManager(tellarixService, applicationContext, intent, genericParseJsonAdapter);
  }
}
