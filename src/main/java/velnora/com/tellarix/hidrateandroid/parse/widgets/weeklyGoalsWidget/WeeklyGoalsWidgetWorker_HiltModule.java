/*
 * Registers the weekly-goals assisted factory in a string-keyed map of worker factories; the key
 * must equal the worker's fully qualified class name, or lookups by that name will miss it.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WeeklyGoalsWidgetWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      WeeklyGoalsWidgetWorker_AssistedFactory factory);
}
