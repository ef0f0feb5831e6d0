package velnora.com.tellarix.hidrateandroid.history.breakdown.detail;

/**
 * Holds the fully qualified HistoryBreakdownDetailViewModel name as a string key alongside a
 * static field declared with that view model type.
 */
public final class HistoryBreakdownDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HistoryBreakdownDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.breakdown.detail.HistoryBreakdownDetailViewModel";
}
