/*
 * Builds UserSettingsServiceManager from five dependencies: a TellarixService, a Context, an
 * Intent, a GenericParseError adapter and a User. Five providers are stored at construction. Each
 * get() resolves them all and hands the values to newInstance, which constructs a new manager per
 * call.
 */
package com.tellarix.networking.managers;

import android.content.Context;
import android.content.Intent;

import com.tellarix.networking.TellarixService;
import com.tellarix.networking.models.GenericParseError;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class UserSettingsServiceManager_Factory implements Factory<UserSettingsServiceManager> {
  private final Provider<TellarixService> tellarixServiceProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Intent> intentProvider;

  private final Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider;

  /**
   * The User is held as a provider too, so which user the manager receives is decided at each
   * get() call rather than when the factory is built.
   */
  private final Provider<User> userProvider;

  public UserSettingsServiceManager_Factory(
      Provider<TellarixService> tellarixServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<Intent> intentProvider,
      Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider,
      Provider<User> userProvider) {
    this.tellarixServiceProvider = tellarixServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.intentProvider = intentProvider;
    this.genericParseJsonAdapterProvider = genericParseJsonAdapterProvider;
    this.userProvider = userProvider;
  }

  @Override
  public UserSettingsServiceManager get() {
    // The user is resolved last, after the other four. Since no result is cached, each call can
    // pick up a different User if its provider returns one.
    return newInstance(tellarixServiceProvider.get(), applicationContextProvider.get(), intentProvider.get(), genericParseJsonAdapterProvider.get(), userProvider.get());
  }

  public static UserSettingsServiceManager_Factory create(
      Provider<TellarixService> tellarixServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<Intent> intentProvider,
      Provider<JsonAdapter<GenericParseError>> genericParseJsonAdapterProvider,
      Provider<User> userProvider) {
    return new UserSettingsServiceManager_Factory(tellarixServiceProvider, applicationContextProvider, intentProvider, genericParseJsonAdapterProvider, userProvider);
  }

  /**
   * Parameter order mirrors get(): the four service-side dependencies first, then the user.
   */
  public static UserSettingsServiceManager newInstance(TellarixService tellarixService, Context applicationContext, Intent intent, JsonAdapter<GenericParseError> genericParseJsonAdapter, User user) {
    return new UserSettingsServiceManager(tellarixService, applicationContext, intent, genericParseJsonAdapter, user);
  }
}
