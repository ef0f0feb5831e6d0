/*
 * Builds FirmwareLifecycleOwner objects for Dagger from three providers: a firmware service
 * manager, the database and an application Context. The providers are stored at construction and
 * read only when get() runs, so each get() pulls current values from them and passes them to
 * newInstance, which calls the constructor.
 */
package velnora.com.tellarix.hidrateandroid.firmware;

import android.content.Context;

import com.tellarix.networking.managers.FirmwareServiceManager;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareLifecycleOwner_Factory implements Factory<FirmwareLifecycleOwner> {
  /**
   * Held unresolved; no provider is called until get(), so building the factory does not touch the
   * services it wires.
   */
  private final Provider<FirmwareServiceManager> firmwareServiceManagerProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<Context> applicationContextProvider;

  public FirmwareLifecycleOwner_Factory(
      Provider<FirmwareServiceManager> firmwareServiceManagerProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<Context> applicationContextProvider) {
    this.firmwareServiceManagerProvider = firmwareServiceManagerProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public FirmwareLifecycleOwner get() {
    // Arguments are evaluated left to right, so the firmware manager provider is asked first, then
    // the database, then the Context; each call returns a new FirmwareLifecycleOwner.
    return newInstance(firmwareServiceManagerProvider.get(), tellarixDatabaseProvider.get(), applicationContextProvider.get());
  }

  public static FirmwareLifecycleOwner_Factory create(
      Provider<FirmwareServiceManager> firmwareServiceManagerProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<Context> applicationContextProvider) {
    return new FirmwareLifecycleOwner_Factory(firmwareServiceManagerProvider, tellarixDatabaseProvider, applicationContextProvider);
  }

  public static FirmwareLifecycleOwner newInstance(FirmwareServiceManager firmwareServiceManager,
      TellarixDatabase tellarixDatabase, Context applicationContext) {
    return new FirmwareLifecycleOwner(firmwareServiceManager, tellarixDatabase, applicationContext);
  }
}
