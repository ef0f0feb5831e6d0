/*
 * Hands Dagger ChangeBottleGlowUseCase instances built from a BLE bottle connection manager, the
 * bottle repository, the database, a GenericConfigCheck and the Application. The five providers
 * are stored when the factory is made and resolved only inside get(), which passes the values to
 * newInstance and so to the use case constructor.
 */
package velnora.com.tellarix.hidrateandroid.fragments;

import android.app.Application;

import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;

import javax.inject.Provider;

public final class ChangeBottleGlowUseCase_Factory implements Factory<ChangeBottleGlowUseCase> {
  private final Provider<RxBLEBottleConnectionManager> connectionManagerProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  /**
   * Typed as Application, not a plain Context, so only an Application instance can satisfy this
   * dependency.
   */
  private final Provider<Application> applicationProvider;

  public ChangeBottleGlowUseCase_Factory(
      Provider<RxBLEBottleConnectionManager> connectionManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<Application> applicationProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChangeBottleGlowUseCase get() {
    // Providers are asked left to right, connection manager first and Application last; if any one
    // throws, the later ones are skipped and no use case is created.
    return newInstance(connectionManagerProvider.get(), bottleRepositoryProvider.get(), tellarixDatabaseProvider.get(), genericConfigCheckProvider.get(), applicationProvider.get());
  }

  public static ChangeBottleGlowUseCase_Factory create(
      Provider<RxBLEBottleConnectionManager> connectionManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider,
      Provider<Application> applicationProvider) {
    return new ChangeBottleGlowUseCase_Factory(connectionManagerProvider, bottleRepositoryProvider, tellarixDatabaseProvider, genericConfigCheckProvider, applicationProvider);
  }

  /**
   * Constructs the use case from values already in hand; parameter order must match the
   * ChangeBottleGlowUseCase constructor exactly.
   */
  public static ChangeBottleGlowUseCase newInstance(
      RxBLEBottleConnectionManager connectionManager, BottleRepository bottleRepository,
      TellarixDatabase tellarixDatabase, GenericConfigCheck genericConfigCheck,
      Application application) {
    return new ChangeBottleGlowUseCase(connectionManager, bottleRepository, tellarixDatabase, genericConfigCheck, application);
  }
}
