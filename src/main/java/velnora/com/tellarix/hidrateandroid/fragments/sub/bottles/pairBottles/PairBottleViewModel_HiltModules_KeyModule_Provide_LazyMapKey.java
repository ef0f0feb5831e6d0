/*
 * Holds the class-name key string for PairBottleViewModel's key-module entry, identical to the
 * string its binds-module counterpart holds.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

public final class PairBottleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel";

  static PairBottleViewModel keepFieldType;
}
