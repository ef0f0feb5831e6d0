/*
 * Registers the BleSyncWorker assisted factory in a Dagger map keyed by the
 * worker's full class name, so a lookup under that name returns this factory.
 */
package velnora.com.tellarix.hidrateandroid.ble;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BleSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("velnora.com.tellarix.hidrateandroid.ble.BleSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BleSyncWorker_AssistedFactory factory);
}
