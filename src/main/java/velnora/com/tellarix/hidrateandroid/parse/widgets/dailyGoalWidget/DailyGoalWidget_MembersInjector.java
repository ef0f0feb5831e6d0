/*
 * Copies a TellarixDatabase and a TrophyAnalyticsManager from two Dagger providers into the
 * matching fields of a DailyGoalWidget. The injector holds the providers, and each injectMembers
 * call fetches from both and hands the results to static setters. Those setters can also be called
 * directly with ready values, and they write the widget's fields directly, so those fields cannot
 * be private.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget;

import com.tellarix.persistence.TellarixDatabase;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;

import javax.inject.Provider;

public final class DailyGoalWidget_MembersInjector implements MembersInjector<DailyGoalWidget> {
  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  public DailyGoalWidget_MembersInjector(Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
  }

  /**
   * Static factory that passes both providers to the constructor unchanged.
   */
  public static MembersInjector<DailyGoalWidget> create(
      Provider<TellarixDatabase> tellarixDatabaseProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    return new DailyGoalWidget_MembersInjector(tellarixDatabaseProvider, trophyAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(DailyGoalWidget instance) {
    injectTellarixDatabase(instance, tellarixDatabaseProvider.get());
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
  }

  public static void injectTellarixDatabase(DailyGoalWidget instance,
      TellarixDatabase tellarixDatabase) {
    instance.tellarixDatabase = tellarixDatabase;
  }

  public static void injectTrophyAnalyticsManager(DailyGoalWidget instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }
}
