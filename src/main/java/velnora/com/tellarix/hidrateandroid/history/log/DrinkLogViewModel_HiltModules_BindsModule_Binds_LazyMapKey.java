/*
 * Exposes the DrinkLogViewModel class name as a string key beside a typed static field.
 */
package velnora.com.tellarix.hidrateandroid.history.log;

public final class DrinkLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DrinkLogViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel";
}
