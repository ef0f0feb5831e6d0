/*
 * Declares the factory type that builds a DrinkLogWidgetWorker from a Context and
 * WorkerParameters.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DrinkLogWidgetWorker_AssistedFactory extends WorkerAssistedFactory<DrinkLogWidgetWorker> {
}
