/*
 * Registers the quick-add assisted factory in a string-keyed map of worker factories; the key must
 * equal the worker's fully qualified class name, or lookups by that name will miss it.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface QuickAddWidgetWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      QuickAddWidgetWorker_AssistedFactory factory);
}
