/*
 * Exposes the CalendarViewModel class name as a string key beside a static field of that type.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar;

public final class CalendarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CalendarViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel";
}
