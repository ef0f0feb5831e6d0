/*
 * Holds the fully qualified CalendarViewModel name as a string key, with a CalendarViewModel-typed
 * static field.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar;

public final class CalendarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CalendarViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.calendar.CalendarViewModel";
}
