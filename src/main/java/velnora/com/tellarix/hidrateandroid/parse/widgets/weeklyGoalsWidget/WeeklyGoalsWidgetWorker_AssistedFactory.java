/*
 * Declares the factory type that builds a WeeklyGoalsWidgetWorker from a Context and its
 * WorkerParameters.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WeeklyGoalsWidgetWorker_AssistedFactory extends WorkerAssistedFactory<WeeklyGoalsWidgetWorker> {
}
