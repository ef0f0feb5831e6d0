/*
 * Declares a single method for injecting dependencies into a passed WeeklyGoalsWidget.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget;

public interface WeeklyGoalsWidget_GeneratedInjector {
  void injectWeeklyGoalsWidget(WeeklyGoalsWidget weeklyGoalsWidget);
}
