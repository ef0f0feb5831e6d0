/*
 * Holds the fully qualified GoalHistoryLogViewModel name as a string key, with a
 * GoalHistoryLogViewModel-typed static field.
 */
package velnora.com.tellarix.hidrateandroid.history.goal;

public final class GoalHistoryLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GoalHistoryLogViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel";
}
