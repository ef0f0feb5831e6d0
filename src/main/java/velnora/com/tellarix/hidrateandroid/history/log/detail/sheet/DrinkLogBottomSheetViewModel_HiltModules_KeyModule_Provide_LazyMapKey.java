/*
 * Holds the fully qualified DrinkLogBottomSheetViewModel name as a string key, paired with a
 * static field declared with that view model type.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail.sheet;

public final class DrinkLogBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DrinkLogBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel";
}
