/*
 * Holds the class-name key string for TrophiesViewModel's binds-module entry, matching its
 * LazyClassKey annotation.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails;

public final class TrophiesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails.TrophiesViewModel";

  static TrophiesViewModel keepFieldType;
}
