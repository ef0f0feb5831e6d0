/*
 * Supplies FitBitServiceManager from a FitbitService and a User. get() fetches each from its
 * provider on every call and passes both straight to the constructor through newInstance.
 */
package com.tellarix.networking.managers;

import com.tellarix.networking.FitbitService;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class FitBitServiceManager_Factory implements Factory<FitBitServiceManager> {
  private final Provider<FitbitService> fitbitServiceProvider;

  private final Provider<User> userProvider;

  public FitBitServiceManager_Factory(Provider<FitbitService> fitbitServiceProvider,
      Provider<User> userProvider) {
    this.fitbitServiceProvider = fitbitServiceProvider;
    this.userProvider = userProvider;
  }

  @Override
  public FitBitServiceManager get() {
    // The service is resolved before the user, and a new manager is built per call; nothing is
    // cached here.
    return newInstance(fitbitServiceProvider.get(), userProvider.get());
  }

  public static FitBitServiceManager_Factory create(Provider<FitbitService> fitbitServiceProvider,
      Provider<User> userProvider) {
    return new FitBitServiceManager_Factory(fitbitServiceProvider, userProvider);
  }

  /**
   * Skips providers for callers that already hold both values.
   */
  public static FitBitServiceManager newInstance(FitbitService fitbitService, User user) {
    return new FitBitServiceManager(fitbitService, user);
  }
}
