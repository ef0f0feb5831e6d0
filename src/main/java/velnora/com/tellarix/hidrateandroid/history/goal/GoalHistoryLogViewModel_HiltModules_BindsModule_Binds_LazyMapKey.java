/*
 * Exposes the GoalHistoryLogViewModel class name as a string key beside a static field of that
 * type.
 */
package velnora.com.tellarix.hidrateandroid.history.goal;

public final class GoalHistoryLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GoalHistoryLogViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLogViewModel";
}
