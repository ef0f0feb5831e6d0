/*
 * Dagger factory for DayRepository. create captures three providers, and get pulls one value from
 * each and passes them to newInstance, which invokes the constructor.
 */
package com.tellarix.persistence;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

/**
 * Builds a DayRepository from a database, a TellarixServiceManager and the current User, each taken
 * from its provider.
 */
public final class DayRepository_Factory implements Factory<DayRepository> {

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<User> userProvider;

  public DayRepository_Factory(Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider, Provider<User> userProvider) {
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.userProvider = userProvider;
  }

  @Override
  public DayRepository get() {
    // Each call builds a new DayRepository from fresh provider reads. The order here is database,
    // service manager, user, unlike BottleRepository_Factory, which takes the user second.
    return newInstance(tellarixDatabaseProvider.get(), tellarixServiceManagerProvider.get(), userProvider.get());
  }

  public static DayRepository_Factory create(Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider, Provider<User> userProvider) {
    return new DayRepository_Factory(tellarixDatabaseProvider, tellarixServiceManagerProvider, userProvider);
  }

  /**
   * Builds the repository directly from objects already in hand, skipping the providers; the
   * parameter order must match the DayRepository constructor.
   */
  public static DayRepository newInstance(TellarixDatabase tellarixDatabase,
      TellarixServiceManager tellarixServiceManager, User user) {
    return new DayRepository(tellarixDatabase, tellarixServiceManager, user);
  }
}
