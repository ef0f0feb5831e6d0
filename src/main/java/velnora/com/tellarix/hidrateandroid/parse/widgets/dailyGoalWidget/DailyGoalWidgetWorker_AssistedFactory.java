/*
 * Declares a factory type that builds DailyGoalWidgetWorker from the Context and WorkerParameters
 * given when the worker is created.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DailyGoalWidgetWorker_AssistedFactory extends WorkerAssistedFactory<DailyGoalWidgetWorker> {
}
