/*
 * Holds the class-name key string for HomeInnerViewModel's key-module map entry, identical to its
 * binds-module string.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner;

public final class HomeInnerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.HomeInnerViewModel";

  static HomeInnerViewModel keepFieldType;
}
