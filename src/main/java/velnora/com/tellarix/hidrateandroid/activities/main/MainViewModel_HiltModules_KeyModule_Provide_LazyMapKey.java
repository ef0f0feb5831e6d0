/*
 * Pairs the full MainViewModel class name, kept as a string key, with a field of that type.
 */
package velnora.com.tellarix.hidrateandroid.activities.main;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.activities.main.MainViewModel";
}
