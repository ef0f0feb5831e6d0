/*
 * Holds the fully qualified HistoryDayViewModel name as a string key, with a
 * HistoryDayViewModel-typed static field.
 */
package velnora.com.tellarix.hidrateandroid.history.day;

public final class HistoryDayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HistoryDayViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel";
}
