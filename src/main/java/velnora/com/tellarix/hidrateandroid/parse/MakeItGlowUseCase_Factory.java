/*
 * Builds MakeItGlowUseCase instances for dependency injection from three providers: the BLE bottle
 * connection manager, the bottle repository and a config check. create wraps the providers in a
 * factory, and get resolves each provider and passes the results to newInstance. newInstance is
 * the one place that calls the constructor, so a change to the constructor's parameters must be
 * mirrored there and in get.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;

import javax.inject.Provider;

public final class MakeItGlowUseCase_Factory implements Factory<MakeItGlowUseCase> {
  private final Provider<RxBLEBottleConnectionManager> connectionManagerProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<GenericConfigCheck> genericConfigCheckProvider;

  public MakeItGlowUseCase_Factory(
      Provider<RxBLEBottleConnectionManager> connectionManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.genericConfigCheckProvider = genericConfigCheckProvider;
  }

  /**
   * Each call asks all three providers again and builds a fresh use case; whether the dependencies
   * themselves are shared depends on how the providers are scoped.
   */
  @Override
  public MakeItGlowUseCase get() {
    return newInstance(
        connectionManagerProvider.get(), bottleRepositoryProvider.get(), genericConfigCheckProvider.get());
  }

  public static MakeItGlowUseCase_Factory create(
      Provider<RxBLEBottleConnectionManager> connectionManagerProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<GenericConfigCheck> genericConfigCheckProvider) {
    return new MakeItGlowUseCase_Factory(
        connectionManagerProvider, bottleRepositoryProvider, genericConfigCheckProvider);
  }

  public static MakeItGlowUseCase newInstance(
      RxBLEBottleConnectionManager connectionManager, BottleRepository bottleRepository, GenericConfigCheck genericConfigCheck) {
    return new MakeItGlowUseCase(connectionManager, bottleRepository, genericConfigCheck);
  }
}
