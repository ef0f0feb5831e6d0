/*
 * Declares the assisted factory that builds BlePeriodicSyncServiceWorker from a context and WorkerParameters.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BlePeriodicSyncServiceWorker_AssistedFactory extends WorkerAssistedFactory<BlePeriodicSyncServiceWorker> {
}
