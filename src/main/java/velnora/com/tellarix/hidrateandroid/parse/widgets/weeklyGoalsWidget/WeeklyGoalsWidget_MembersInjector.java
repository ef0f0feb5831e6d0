/*
 * Sets a WeeklyGoalsWidget's DayRepository and TrophyAnalyticsManager fields from two Dagger
 * providers stored at construction. injectMembers fetches one value from each provider and passes
 * it to a static setter. Each setter writes its field directly and can also be called alone.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget;

import com.tellarix.persistence.DayRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;

import javax.inject.Provider;

public final class WeeklyGoalsWidget_MembersInjector implements MembersInjector<WeeklyGoalsWidget> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  public WeeklyGoalsWidget_MembersInjector(Provider<DayRepository> dayRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
  }

  /**
   * Static factory that forwards both providers to the constructor unchanged.
   */
  public static MembersInjector<WeeklyGoalsWidget> create(
      Provider<DayRepository> dayRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    return new WeeklyGoalsWidget_MembersInjector(dayRepositoryProvider, trophyAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(WeeklyGoalsWidget instance) {
    injectDayRepository(instance, dayRepositoryProvider.get());
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
  }

  public static void injectDayRepository(WeeklyGoalsWidget instance, DayRepository dayRepository) {
    instance.dayRepository = dayRepository;
  }

  public static void injectTrophyAnalyticsManager(WeeklyGoalsWidget instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }
}
