/*
 * Holds the class-name key string for UpdateBottleViewModel's key-module entry, identical to the
 * binds-module key string.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

public final class UpdateBottleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel";

  static UpdateBottleViewModel keepFieldType;
}
