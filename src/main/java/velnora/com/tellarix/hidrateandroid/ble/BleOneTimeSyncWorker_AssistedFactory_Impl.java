/*
 * Implements the assisted factory by forwarding each create call to BleOneTimeSyncWorker_Factory,
 * which adds the two injected BLE dependencies to the caller's context and parameters.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BleOneTimeSyncWorker_AssistedFactory_Impl implements BleOneTimeSyncWorker_AssistedFactory {
  private final BleOneTimeSyncWorker_Factory delegateFactory;

  BleOneTimeSyncWorker_AssistedFactory_Impl(BleOneTimeSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BleOneTimeSyncWorker create(Context appContext, WorkerParameters params) {
    // The context and params come from the caller for each worker; only the other two dependencies
    // come from providers.
    return delegateFactory.get(appContext, params);
  }

  public static Provider<BleOneTimeSyncWorker_AssistedFactory> create(
      BleOneTimeSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BleOneTimeSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Both static methods wrap one new instance the same way; they differ only in which Provider
   * interface the result is typed as.
   */
  public static dagger.internal.Provider<BleOneTimeSyncWorker_AssistedFactory> createFactoryProvider(
      BleOneTimeSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BleOneTimeSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
