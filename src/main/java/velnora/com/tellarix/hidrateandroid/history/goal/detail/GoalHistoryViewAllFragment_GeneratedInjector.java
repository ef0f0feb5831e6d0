/*
 * Declares the method a component uses to inject dependencies into a GoalHistoryViewAllFragment
 * passed to it.
 */
package velnora.com.tellarix.hidrateandroid.history.goal.detail;

public interface GoalHistoryViewAllFragment_GeneratedInjector {
  void injectGoalHistoryViewAllFragment(GoalHistoryViewAllFragment goalHistoryViewAllFragment);
}
