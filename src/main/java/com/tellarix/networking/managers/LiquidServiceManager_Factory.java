/*
 * Wires LiquidServiceManager for Dagger. Four providers are captured at construction and read only
 * inside get(), which forwards the resolved TellarixService, Context, Intent and GenericParseError
 * adapter to newInstance.
 */
package com.tellarix.networking.managers;

import android.content.Context;
import android.content.Intent;

import com.tellarix.networking.TellarixService;
import com.tellarix.networking.models.GenericParseError;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiquidServiceManager_Factory implements Factory<LiquidServiceManager> {
  /**
   * Holding providers rather than resolved objects means creating the factory triggers no lookups;
   * a missing binding or a null provider shows up only on the first get().
   */
  private final Provider<TellarixService> tellarixServiceProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Intent> intentProvider;

  private final Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider;

  public LiquidServiceManager_Factory(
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
  public LiquidServiceManager get() {
    // Four provider reads per call, then one constructor call, so two calls return two distinct
    // managers.
    return newInstance(tellarixServiceProvider.get(), applicationContextProvider.get(), intentProvider.get(), genericParseJsonAdapterProvider.get());
  }

  public static LiquidServiceManager_Factory create(
      Provider<TellarixService> tellarixServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<Intent> intentProvider,
      Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider) {
    return new LiquidServiceManager_Factory(tellarixServiceProvider, applicationContextProvider, intentProvider, genericParseJsonAdapterProvider);
  }

  /**
   * Takes resolved values in the same order that get() supplies them, letting code build a manager
   * without going through providers.
   */
  public static LiquidServiceManager newInstance(TellarixService tellarixService, Context applicationContext, Intent intent, JsonAdapter<GenericParseError> genericParseJsonAdapter) {
    return new LiquidServiceManager(tellarixService, applicationContext, intent, genericParseJsonAdapter);
  }
}
