/*
 * Exposes the HistoryBreakdownDetailViewModel class name as a public static string key, paired
 * with a static field of that type.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail;

public final class HistoryBreakdownDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HistoryBreakdownDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel";
}
