/*
 * Holds the fully qualified DrinkLogViewModel name as a string key, with a typed static field.
 */
package velnora.com.tellarix.hidrateandroid.history.log;

public final class DrinkLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DrinkLogViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel";
}
