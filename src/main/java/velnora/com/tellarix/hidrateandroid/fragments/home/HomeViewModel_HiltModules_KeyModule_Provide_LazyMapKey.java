/*
 * Second HomeViewModel key holder; the string must track the class's package and name exactly.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.home.HomeViewModel";
}
