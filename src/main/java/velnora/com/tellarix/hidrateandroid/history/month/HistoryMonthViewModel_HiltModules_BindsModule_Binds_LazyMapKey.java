/*
 * Exposes the HistoryMonthViewModel class name as a string key beside a static field of that type.
 */
package velnora.com.tellarix.hidrateandroid.history.month;

public final class HistoryMonthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HistoryMonthViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.month.HistoryMonthViewModel";
}
