/*
 * Builds UserSettingsRepository instances for Dagger from a database provider and a
 * service-manager provider. get() resolves both providers on every call and passes the values to
 * newInstance, which constructs the repository directly. create() is the static way to wrap
 * providers into this factory.
 */
package com.tellarix.persistence;

import com.tellarix.networking.managers.UserSettingsServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsRepository_Factory implements Factory<UserSettingsRepository> {
  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<UserSettingsServiceManager> userSettingsServiceManagerProvider;

  public UserSettingsRepository_Factory(Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<UserSettingsServiceManager> userSettingsServiceManagerProvider) {
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.userSettingsServiceManagerProvider = userSettingsServiceManagerProvider;
  }

  @Override
  public UserSettingsRepository get() {
    // Each call creates a new repository; argument order must match the UserSettingsRepository
    // constructor.
    return newInstance(tellarixDatabaseProvider.get(), userSettingsServiceManagerProvider.get());
  }

  public static UserSettingsRepository_Factory create(
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<UserSettingsServiceManager> userSettingsServiceManagerProvider) {
    return new UserSettingsRepository_Factory(tellarixDatabaseProvider, userSettingsServiceManagerProvider);
  }

  /**
   * Usable without providers when both dependencies are already resolved.
   */
  public static UserSettingsRepository newInstance(TellarixDatabase tellarixDatabase,
      UserSettingsServiceManager userSettingsServiceManager) {
    return new UserSettingsRepository(tellarixDatabase, userSettingsServiceManager);
  }
}
