/*
 * Declares a single method for injecting dependencies into a passed DailyGoalWidget.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget;

public interface DailyGoalWidget_GeneratedInjector {
  void injectDailyGoalWidget(DailyGoalWidget dailyGoalWidget);
}
