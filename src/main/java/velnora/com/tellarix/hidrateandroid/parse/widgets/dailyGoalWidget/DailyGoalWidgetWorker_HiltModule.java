/*
 * Registers the worker's assisted factory in a map of WorkerAssistedFactory entries keyed by the
 * worker's fully qualified class name, so looking up that name yields a factory creating
 * DailyGoalWidgetWorker.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DailyGoalWidgetWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DailyGoalWidgetWorker_AssistedFactory factory);
}
