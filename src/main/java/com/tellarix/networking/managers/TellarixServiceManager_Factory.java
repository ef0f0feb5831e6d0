/*
 * Produces TellarixServiceManager objects for dependency injection. get() collects a
 * TellarixService, Context, Intent and GenericParseError adapter from four providers and passes
 * them, in that order, through newInstance to the manager's constructor, creating a new manager
 * each time.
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
 * Supplies TellarixServiceManager. Storing providers puts off resolving the service, context,
 * intent and error adapter until get() is called.
 */
public final class TellarixServiceManager_Factory implements Factory<TellarixServiceManager> {
  /**
   * Each field is final and set only in the constructor, so the same provider answers every get()
   * call.
   */
  private final Provider<TellarixService> tellarixServiceProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Intent> intentProvider;

  private final Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider;

  public TellarixServiceManager_Factory(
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
  public TellarixServiceManager get() {
    // If any provider throws, the exception propagates out of get() and no manager is built;
    // providers later in the argument list are then not consulted.
    return newInstance(tellarixServiceProvider.get(), applicationContextProvider.get(), intentProvider.get(), genericParseJsonAdapterProvider.get());
  }

  /**
   * Same as the public constructor. Nothing is validated here, so passing null for a provider only
   * fails when get() calls it.
   */
  public static TellarixServiceManager_Factory create(
      Provider<TellarixService> tellarixServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<Intent> intentProvider,
      Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider) {
    return new TellarixServiceManager_Factory(tellarixServiceProvider, applicationContextProvider, intentProvider, genericParseJsonAdapterProvider);
  }

  /**
   * Bypasses providers entirely for code that already has the four values.
   */
  public static TellarixServiceManager newInstance(TellarixService tellarixService, Context applicationContext, Intent intent, JsonAdapter<GenericParseError> genericParseJsonAdapter) {
    return new TellarixServiceManager(tellarixService, applicationContext, intent, genericParseJsonAdapter);
  }
}
