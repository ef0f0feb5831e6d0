/*
 * Builds WeeklyGoalsWidgetWorker instances from the start-time Context and WorkerParameters plus
 * one provided DayRepository; get resolves the provider and newInstance calls the constructor.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.tellarix.persistence.DayRepository;

import dagger.internal.Provider;

public final class WeeklyGoalsWidgetWorker_Factory {
  private final Provider<DayRepository> dayRepositoryProvider;

  private WeeklyGoalsWidgetWorker_Factory(Provider<DayRepository> dayRepositoryProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
  }

  public WeeklyGoalsWidgetWorker get(Context context, WorkerParameters workerParams) {
    // The repository provider is asked again for each worker built.
    return newInstance(context, workerParams, dayRepositoryProvider.get());
  }

  public static WeeklyGoalsWidgetWorker_Factory create(
      Provider<DayRepository> dayRepositoryProvider) {
    return new WeeklyGoalsWidgetWorker_Factory(dayRepositoryProvider);
  }

  /**
   * Lets the worker be built directly with an explicit repository, bypassing the provider.
   */
  public static WeeklyGoalsWidgetWorker newInstance(Context context, WorkerParameters workerParams,
      DayRepository dayRepository) {
    return new WeeklyGoalsWidgetWorker(context, workerParams, dayRepository);
  }
}
