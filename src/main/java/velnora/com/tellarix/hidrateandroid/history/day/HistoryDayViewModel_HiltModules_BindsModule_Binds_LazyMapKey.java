/*
 * Exposes the HistoryDayViewModel class name as a string key beside a static field of that type.
 */
package velnora.com.tellarix.hidrateandroid.history.day;

public final class HistoryDayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HistoryDayViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.day.HistoryDayViewModel";
}
