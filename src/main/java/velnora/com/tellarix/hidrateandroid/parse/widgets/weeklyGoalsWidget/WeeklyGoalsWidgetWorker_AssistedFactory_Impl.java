/*
 * Implements the weekly-goals worker factory by forwarding every create call to a
 * WeeklyGoalsWidgetWorker_Factory, which adds the day repository itself.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WeeklyGoalsWidgetWorker_AssistedFactory_Impl implements WeeklyGoalsWidgetWorker_AssistedFactory {
  private final WeeklyGoalsWidgetWorker_Factory delegateFactory;

  WeeklyGoalsWidgetWorker_AssistedFactory_Impl(WeeklyGoalsWidgetWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WeeklyGoalsWidgetWorker create(Context context, WorkerParameters workerParams) {
    // Only the context and parameters pass through; the delegate fetches the day repository when
    // this runs.
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Both static builders wrap one new instance, so the returned provider always yields that same
   * factory object.
   */
  public static Provider<WeeklyGoalsWidgetWorker_AssistedFactory> create(
      WeeklyGoalsWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WeeklyGoalsWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WeeklyGoalsWidgetWorker_AssistedFactory> createFactoryProvider(
      WeeklyGoalsWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WeeklyGoalsWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }
}
