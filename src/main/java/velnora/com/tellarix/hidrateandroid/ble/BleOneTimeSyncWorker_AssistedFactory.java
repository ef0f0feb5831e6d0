/*
 * Declares the assisted factory that builds BleOneTimeSyncWorker from a context and
 * WorkerParameters.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BleOneTimeSyncWorker_AssistedFactory extends WorkerAssistedFactory<BleOneTimeSyncWorker> {
}
