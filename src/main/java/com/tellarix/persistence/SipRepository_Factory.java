/*
 * Builds SipRepository instances for Dagger from four providers: a day repository, the database, a
 * service manager and the current user. get() pulls a value from every provider on each call and
 * hands them to newInstance, so whether repositories share dependencies depends on how those
 * providers are bound. create() wraps providers into a factory, while newInstance() takes already
 * resolved values.
 */
package com.tellarix.persistence;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class SipRepository_Factory implements Factory<SipRepository> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<User> userProvider;

  public SipRepository_Factory(Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider, Provider<User> userProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.userProvider = userProvider;
  }

  @Override
  public SipRepository get() {
    // Each call constructs a new SipRepository; the argument order must match the SipRepository
    // constructor.
    return newInstance(dayRepositoryProvider.get(), tellarixDatabaseProvider.get(), tellarixServiceManagerProvider.get(), userProvider.get());
  }

  public static SipRepository_Factory create(Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider, Provider<User> userProvider) {
    return new SipRepository_Factory(dayRepositoryProvider, tellarixDatabaseProvider, tellarixServiceManagerProvider, userProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a repository without going through
   * providers.
   */
  public static SipRepository newInstance(DayRepository dayRepository,
      TellarixDatabase tellarixDatabase, TellarixServiceManager tellarixServiceManager, User user) {
    return new SipRepository(dayRepository, tellarixDatabase, tellarixServiceManager, user);
  }
}
