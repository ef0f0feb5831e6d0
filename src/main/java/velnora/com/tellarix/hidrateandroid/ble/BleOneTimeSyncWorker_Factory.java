/*
 * Builds BleOneTimeSyncWorker by combining per-worker arguments, the app context and
 * WorkerParameters, with a connect coordinator and a bottle connection manager drawn from
 * providers. The assisted factory implementation holds one of these and calls get once for each
 * worker it creates.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

public final class BleOneTimeSyncWorker_Factory {
  private final Provider<RxBLEConnectCoordinator> connectCoordinatorProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private BleOneTimeSyncWorker_Factory(
      Provider<RxBLEConnectCoordinator> connectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    this.connectCoordinatorProvider = connectCoordinatorProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
  }

  public BleOneTimeSyncWorker get(Context appContext, WorkerParameters params) {
    // Both providers are read on each call, so every worker gets whatever the bindings supply
    // then; argument order must match the worker constructor.
    return newInstance(appContext, params, connectCoordinatorProvider.get(), rxBLEBottleConnectionManagerProvider.get());
  }

  public static BleOneTimeSyncWorker_Factory create(
      Provider<RxBLEConnectCoordinator> connectCoordinatorProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider) {
    return new BleOneTimeSyncWorker_Factory(connectCoordinatorProvider, rxBLEBottleConnectionManagerProvider);
  }

  /**
   * Takes all four values directly and bypasses the providers entirely.
   */
  public static BleOneTimeSyncWorker newInstance(Context appContext, WorkerParameters params,
      RxBLEConnectCoordinator connectCoordinator,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager) {
    return new BleOneTimeSyncWorker(appContext, params, connectCoordinator, rxBLEBottleConnectionManager);
  }
}
