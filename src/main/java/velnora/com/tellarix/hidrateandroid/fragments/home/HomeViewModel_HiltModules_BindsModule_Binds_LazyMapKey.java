/*
 * Keys HomeViewModel by its full class name as a string, with a field declared as that type.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel";
}
