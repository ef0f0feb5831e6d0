/*
 * Builds PairBottleViewModel instances for Dagger. The constructor or the static create stores the
 * seven dependency providers. Each get() call then pulls one value from every provider and passes
 * them to newInstance, which calls the view model constructor. Nothing is cached here, so two
 * get() calls return two distinct view models. Whether the dependencies inside them are shared
 * depends on each provider's scope. newInstance can also be called directly with values that are
 * already resolved.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

import android.app.Application;

import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairBottleViewModel_Factory implements Factory<PairBottleViewModel> {
  /**
   * Providers are held instead of values, so no dependency is resolved until get() runs.
   */
  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<User> userProvider;

  public PairBottleViewModel_Factory(Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<User> userProvider) {
    // Only stores references; no provider is called during construction.
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.userProvider = userProvider;
  }

  @Override
  public PairBottleViewModel get() {
    // Resolves the providers in constructor parameter order, from database to user. If one throws,
    // the providers after it are not called and no view model is created.
    return newInstance(tellarixDatabaseProvider.get(), bottleRepositoryProvider.get(), rxBLEBottleConnectionManagerProvider.get(), rxBLEConnectCoordinatorProvider.get(), applicationProvider.get(), dispatcherProvider.get(), userProvider.get());
  }

  public static PairBottleViewModel_Factory create(
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<User> userProvider) {
    // Forwards the providers unchanged; nothing is checked here, so a null provider only fails
    // later when get() dereferences it.
    return new PairBottleViewModel_Factory(tellarixDatabaseProvider, bottleRepositoryProvider, rxBLEBottleConnectionManagerProvider, rxBLEConnectCoordinatorProvider, applicationProvider, dispatcherProvider, userProvider);
  }

  public static PairBottleViewModel newInstance(TellarixDatabase tellarixDatabase,
      BottleRepository bottleRepository,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager,
      RxBLEConnectCoordinator rxBLEConnectCoordinator, Application application,
      CoroutineDispatcher dispatcher, User user) {
    // Passes the values straight through in the same order the constructor declares, without null
    // checks.
    return new PairBottleViewModel(tellarixDatabase, bottleRepository, rxBLEBottleConnectionManager, rxBLEConnectCoordinator, application, dispatcher, user);
  }
}
