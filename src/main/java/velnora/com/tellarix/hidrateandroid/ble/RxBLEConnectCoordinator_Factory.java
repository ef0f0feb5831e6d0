/*
 * A Dagger Factory that builds RxBLEConnectCoordinator from eight providers. The constructor only
 * stores the providers; nothing is resolved until get(). Each get() pulls seven dependencies for
 * the constructor, then sets firmwareLifecycleOwner through the members injector. Every call asks
 * each provider again, so whether instances are shared depends on how those providers are scoped.
 * The static create and newInstance give Dagger's usual entry points for building the factory and
 * building the coordinator directly.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import android.content.Context;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase;
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipsUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RxBLEConnectCoordinator_Factory implements Factory<RxBLEConnectCoordinator> {
  private final Provider<Context> contextProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider;

  private final Provider<AddUpdateSipsUseCase> addUpdateSipsUseCaseProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider;

  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  // The providers are kept unresolved, so building the factory does no dependency work.
  public RxBLEConnectCoordinator_Factory(Provider<Context> contextProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider,
      Provider<AddUpdateSipsUseCase> addUpdateSipsUseCaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider) {
    this.contextProvider = contextProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.addUpdateSipUseCaseProvider = addUpdateSipUseCaseProvider;
    this.addUpdateSipsUseCaseProvider = addUpdateSipsUseCaseProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.bottleConnectionStatusObserverProvider = bottleConnectionStatusObserverProvider;
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
  }

  @Override
  public RxBLEConnectCoordinator get() {
    // Construction comes first and field injection second, so the coordinator's constructor runs
    // before firmwareLifecycleOwner is assigned.
    RxBLEConnectCoordinator instance = newInstance(contextProvider.get(), rxBLEBottleConnectionManagerProvider.get(), bottleRepositoryProvider.get(), addUpdateSipUseCaseProvider.get(), addUpdateSipsUseCaseProvider.get(), tellarixServiceManagerProvider.get(), bottleConnectionStatusObserverProvider.get());
    RxBLEConnectCoordinator_MembersInjector.injectFirmwareLifecycleOwner(instance, firmwareLifecycleOwnerProvider.get());
    return instance;
  }

  // Static way to build the factory with the same eight providers, passed straight through.
  public static RxBLEConnectCoordinator_Factory create(Provider<Context> contextProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider,
      Provider<AddUpdateSipsUseCase> addUpdateSipsUseCaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<BottleConnectionStatusObserver> bottleConnectionStatusObserverProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider) {
    return new RxBLEConnectCoordinator_Factory(contextProvider, rxBLEBottleConnectionManagerProvider, bottleRepositoryProvider, addUpdateSipUseCaseProvider, addUpdateSipsUseCaseProvider, tellarixServiceManagerProvider, bottleConnectionStatusObserverProvider, firmwareLifecycleOwnerProvider);
  }

  // Builds the coordinator from seven dependencies only. A caller that uses this directly must set
  // firmwareLifecycleOwner itself, as get() does.
  public static RxBLEConnectCoordinator newInstance(Context context,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager, BottleRepository bottleRepository,
      AddUpdateSipUseCase addUpdateSipUseCase, AddUpdateSipsUseCase addUpdateSipsUseCase,
      TellarixServiceManager tellarixServiceManager,
      BottleConnectionStatusObserver bottleConnectionStatusObserver) {
    return new RxBLEConnectCoordinator(context, rxBLEBottleConnectionManager, bottleRepository, addUpdateSipUseCase, addUpdateSipsUseCase, tellarixServiceManager, bottleConnectionStatusObserver);
  }
}
