/*
 * Holds the class-name key string for UpdateBottleViewModel's binds-module entry, matching the
 * class named in the LazyClassKey annotation.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles;

public final class UpdateBottleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.UpdateBottleViewModel";

  static UpdateBottleViewModel keepFieldType;
}
