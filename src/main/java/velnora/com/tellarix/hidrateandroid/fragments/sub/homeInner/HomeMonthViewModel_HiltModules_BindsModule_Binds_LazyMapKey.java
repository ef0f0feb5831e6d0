/*
 * Holds the class-name key string for HomeMonthViewModel's binds-module map entry, naming the
 * class in full.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner;

public final class HomeMonthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeMonthViewModel";

  static HomeMonthViewModel keepFieldType;
}
