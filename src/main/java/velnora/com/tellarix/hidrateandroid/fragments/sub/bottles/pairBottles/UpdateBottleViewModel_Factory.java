/*
 * Builds UpdateBottleViewModel instances for Dagger. create stores nine providers. Each get call
 * then pulls one value from every provider and hands them to newInstance, which calls the view
 * model's constructor. Nothing is cached here, so every get yields a new view model; whether the
 * dependencies are shared depends on how each provider is scoped. newInstance also serves callers
 * that already hold all nine dependencies and want no provider lookups.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

import android.app.Application;

import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.activities.secret.FirmwareUpdateViewModel;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.parse.User;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateBottleViewModel_Factory implements Factory<UpdateBottleViewModel> {
  /**
   * Providers are stored rather than resolved values, so each dependency is looked up only when
   * get runs, not when the factory is built.
   */
  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  private final Provider<FirmwareUpdateViewModel> firmwareUpdateViewModelProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<User> userProvider;

  /**
   * The constructor is private, so instances come only through create, and every provider is
   * stored exactly as given.
   */
  private UpdateBottleViewModel_Factory(Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<Application> applicationProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<FirmwareUpdateViewModel> firmwareUpdateViewModelProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<User> userProvider) {
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
    this.applicationProvider = applicationProvider;
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
    this.firmwareUpdateViewModelProvider = firmwareUpdateViewModelProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.userProvider = userProvider;
  }

  @Override
  public UpdateBottleViewModel get() {
    // Providers are read in constructor order, database first and user last, and are read again on
    // every call. A provider that throws therefore fails this get, not the earlier create.
    return newInstance(tellarixDatabaseProvider.get(), bottleRepositoryProvider.get(), rxBLEBottleConnectionManagerProvider.get(), rxBLEConnectCoordinatorProvider.get(), applicationProvider.get(), firmwareLifecycleOwnerProvider.get(), firmwareUpdateViewModelProvider.get(), dispatcherProvider.get(), userProvider.get());
  }

  /**
   * This is the entry point Dagger uses to wire the factory. It only captures the providers and
   * resolves none of them yet.
   */
  public static UpdateBottleViewModel_Factory create(
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider,
      Provider<Application> applicationProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider,
      Provider<FirmwareUpdateViewModel> firmwareUpdateViewModelProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<User> userProvider) {
    return new UpdateBottleViewModel_Factory(tellarixDatabaseProvider, bottleRepositoryProvider, rxBLEBottleConnectionManagerProvider, rxBLEConnectCoordinatorProvider, applicationProvider, firmwareLifecycleOwnerProvider, firmwareUpdateViewModelProvider, dispatcherProvider, userProvider);
  }

  public static UpdateBottleViewModel newInstance(TellarixDatabase tellarixDatabase,
      BottleRepository bottleRepository,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager,
      RxBLEConnectCoordinator rxBLEConnectCoordinator, Application application,
      FirmwareLifecycleOwner firmwareLifecycleOwner,
      FirmwareUpdateViewModel firmwareUpdateViewModel, CoroutineDispatcher dispatcher, User user) {
    // Arguments pass straight through in the constructor's parameter order. No fields are set
    // afterwards, unlike in the trophies factory.
    return new UpdateBottleViewModel(tellarixDatabase, bottleRepository, rxBLEBottleConnectionManager, rxBLEConnectCoordinator, application, firmwareLifecycleOwner, firmwareUpdateViewModel, dispatcher, user);
  }
}
