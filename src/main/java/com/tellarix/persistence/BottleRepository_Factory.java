/*
 * Dagger factory that assembles a BottleRepository. create stores three providers, and each get
 * pulls one value from every provider and hands them to newInstance, which calls the constructor
 * directly.
 */
package com.tellarix.persistence;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

/**
 * Builds a BottleRepository from a database, the current User and a TellarixServiceManager, each
 * taken from its provider.
 */
public final class BottleRepository_Factory implements Factory<BottleRepository> {

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<User> userProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  public BottleRepository_Factory(Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<User> userProvider, Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.userProvider = userProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
  }

  @Override
  public BottleRepository get() {
    // The providers are read on every call, so each get yields a new BottleRepository. Whether its
    // database, User and service manager are shared depends on what those providers return.
    return newInstance(tellarixDatabaseProvider.get(), userProvider.get(), tellarixServiceManagerProvider.get());
  }

  public static BottleRepository_Factory create(
      Provider<TellarixDatabase> tellarixDatabaseProvider, Provider<User> userProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    return new BottleRepository_Factory(tellarixDatabaseProvider, userProvider, tellarixServiceManagerProvider);
  }

  /**
   * Builds the repository from objects already in hand, without providers. The arguments follow
   * the constructor order: database, user, service manager.
   */
  public static BottleRepository newInstance(TellarixDatabase tellarixDatabase, User user,
      TellarixServiceManager tellarixServiceManager) {
    return new BottleRepository(tellarixDatabase, user, tellarixServiceManager);
  }
}
