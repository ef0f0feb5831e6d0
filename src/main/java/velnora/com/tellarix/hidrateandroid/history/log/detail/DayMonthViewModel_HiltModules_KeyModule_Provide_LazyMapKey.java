/*
 * Holds the fully qualified DayMonthViewModel name as a string key, with a DayMonthViewModel-typed
 * static field.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail;

public final class DayMonthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DayMonthViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel";
}
