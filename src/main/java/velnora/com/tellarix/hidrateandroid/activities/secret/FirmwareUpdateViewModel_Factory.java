/*
 * Builds FirmwareUpdateViewModel instances for Dagger. create wraps three providers, and each get
 * call pulls one value from every provider and hands them, in constructor order, to newInstance.
 * Whether the application, service manager and lifecycle owner are shared or new each time depends
 * on how those providers are bound, not on this class.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret;

import android.app.Application;

import com.tellarix.networking.managers.FirmwareServiceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;

public final class FirmwareUpdateViewModel_Factory implements Factory<FirmwareUpdateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FirmwareServiceManager> firmwareServiceManagerProvider;

  private final Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider;

  private FirmwareUpdateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FirmwareServiceManager> firmwareServiceManagerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider) {
    this.applicationProvider = applicationProvider;
    this.firmwareServiceManagerProvider = firmwareServiceManagerProvider;
    this.firmwareLifecycleOwnerProvider = firmwareLifecycleOwnerProvider;
  }

  @Override
  public FirmwareUpdateViewModel get() {
    // Providers are read on every call, not when the factory is built, so each view model receives
    // whatever the bindings supply at that moment.
    return newInstance(applicationProvider.get(), firmwareServiceManagerProvider.get(), firmwareLifecycleOwnerProvider.get());
  }

  public static FirmwareUpdateViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FirmwareServiceManager> firmwareServiceManagerProvider,
      Provider<FirmwareLifecycleOwner> firmwareLifecycleOwnerProvider) {
    return new FirmwareUpdateViewModel_Factory(applicationProvider, firmwareServiceManagerProvider, firmwareLifecycleOwnerProvider);
  }

  /**
   * Skips the providers so callers can pass ready objects straight to the constructor.
   */
  public static FirmwareUpdateViewModel newInstance(Application application,
      FirmwareServiceManager firmwareServiceManager,
      FirmwareLifecycleOwner firmwareLifecycleOwner) {
    return new FirmwareUpdateViewModel(application, firmwareServiceManager, firmwareLifecycleOwner);
  }
}
