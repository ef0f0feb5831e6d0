/*
 * Exposes the DayMonthViewModel class name as a string key beside a static field of that type.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail;

public final class DayMonthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DayMonthViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.log.detail.DayMonthViewModel";
}
