/*
 * Holds the fully qualified class-name string that serves as PairBottleViewModel's lazy class key
 * for its binds-module entry.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

public final class PairBottleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel";

  static PairBottleViewModel keepFieldType;
}
