/*
 * Implements the assisted worker factory by forwarding every create call to a
 * DailyGoalWidgetWorker_Factory, which constructs the worker from the given context and
 * parameters. Both static methods wrap one new implementation in an InstanceFactory, so the
 * returned provider hands back that same object on every get.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DailyGoalWidgetWorker_AssistedFactory_Impl implements DailyGoalWidgetWorker_AssistedFactory {
  private final DailyGoalWidgetWorker_Factory delegateFactory;

  DailyGoalWidgetWorker_AssistedFactory_Impl(DailyGoalWidgetWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DailyGoalWidgetWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<DailyGoalWidgetWorker_AssistedFactory> create(
      DailyGoalWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyGoalWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Identical to create except that the result is typed as dagger.internal.Provider rather than
   * javax.inject.Provider, for callers expecting that interface.
   */
  public static dagger.internal.Provider<DailyGoalWidgetWorker_AssistedFactory> createFactoryProvider(
      DailyGoalWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyGoalWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }
}
