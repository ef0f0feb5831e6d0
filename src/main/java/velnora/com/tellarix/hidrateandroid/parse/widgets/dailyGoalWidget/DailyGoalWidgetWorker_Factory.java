/*
 * Builds DailyGoalWidgetWorker instances directly from a context and worker parameters; the
 * factory holds no state, so create always returns one shared instance.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class DailyGoalWidgetWorker_Factory {
  public DailyGoalWidgetWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params);
  }

  public static DailyGoalWidgetWorker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyGoalWidgetWorker newInstance(Context context, WorkerParameters params) {
    return new DailyGoalWidgetWorker(context, params);
  }

  /**
   * The holder defers building the shared factory until create first touches it, and class
   * initialization guarantees it is built once.
   */
  private static final class InstanceHolder {
    static final DailyGoalWidgetWorker_Factory INSTANCE = new DailyGoalWidgetWorker_Factory();
  }
}
