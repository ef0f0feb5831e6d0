/*
 * Supplies UserSettingsLifecycleOwner instances to Dagger. Each get call resolves the service
 * manager, database and application Context from their providers and passes them to newInstance,
 * which calls the constructor, so every call yields a new owner. create wraps three providers in a
 * factory, and newInstance lets a caller that already has the three objects build an owner
 * directly.
 */
package velnora.com.tellarix.hidrateandroid.settings;

import android.content.Context;

import com.tellarix.networking.managers.UserSettingsServiceManager;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsLifecycleOwner_Factory implements Factory<UserSettingsLifecycleOwner> {
  /**
   * Providers are held rather than their values, so each dependency is resolved again on every
   * get.
   */
  private final Provider<UserSettingsServiceManager> userSettingsServiceManagerProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<Context> applicationContextProvider;

  public UserSettingsLifecycleOwner_Factory(
      Provider<UserSettingsServiceManager> userSettingsServiceManagerProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<Context> applicationContextProvider) {
    this.userSettingsServiceManagerProvider = userSettingsServiceManagerProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserSettingsLifecycleOwner get() {
    // The argument order must match the UserSettingsLifecycleOwner constructor: service manager,
    // database, then Context.
    return newInstance(userSettingsServiceManagerProvider.get(), tellarixDatabaseProvider.get(), applicationContextProvider.get());
  }

  public static UserSettingsLifecycleOwner_Factory create(
      Provider<UserSettingsServiceManager> userSettingsServiceManagerProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<Context> applicationContextProvider) {
    return new UserSettingsLifecycleOwner_Factory(userSettingsServiceManagerProvider, tellarixDatabaseProvider, applicationContextProvider);
  }

  public static UserSettingsLifecycleOwner newInstance(
      UserSettingsServiceManager userSettingsServiceManager, TellarixDatabase tellarixDatabase,
      Context applicationContext) {
    return new UserSettingsLifecycleOwner(userSettingsServiceManager, tellarixDatabase, applicationContext);
  }
}
