/*
 * Holds the fully qualified HistoryMonthViewModel name as a string key, with a
 * HistoryMonthViewModel-typed static field.
 */
package velnora.com.tellarix.hidrateandroid.history.month;

public final class HistoryMonthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HistoryMonthViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel";
}
