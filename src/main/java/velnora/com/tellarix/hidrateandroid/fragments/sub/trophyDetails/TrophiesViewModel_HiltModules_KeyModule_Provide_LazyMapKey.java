/*
 * Holds the class-name key string for TrophiesViewModel's key-module entry, identical to its
 * binds-module string.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails;

public final class TrophiesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesViewModel";

  static TrophiesViewModel keepFieldType;
}
