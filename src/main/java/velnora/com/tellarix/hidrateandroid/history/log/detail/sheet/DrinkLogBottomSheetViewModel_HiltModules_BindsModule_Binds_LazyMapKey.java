/*
 * Exposes the DrinkLogBottomSheetViewModel class name as a public static string key beside a
 * static field of that type.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail.sheet;

public final class DrinkLogBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DrinkLogBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogBottomSheetViewModel";
}
