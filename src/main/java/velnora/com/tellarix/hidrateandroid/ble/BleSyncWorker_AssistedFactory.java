/*
 * Declares the assisted factory that builds BleSyncWorker from a context and WorkerParameters.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BleSyncWorker_AssistedFactory extends WorkerAssistedFactory<BleSyncWorker> {
}
