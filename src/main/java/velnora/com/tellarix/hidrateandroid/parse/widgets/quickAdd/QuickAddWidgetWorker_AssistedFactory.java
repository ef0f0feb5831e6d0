/*
 * Declares the factory type that builds a QuickAddWidgetWorker from a Context and
 * WorkerParameters.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface QuickAddWidgetWorker_AssistedFactory extends WorkerAssistedFactory<QuickAddWidgetWorker> {
}
