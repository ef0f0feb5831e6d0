/*
 * Keys HydrationScoreViewModel by its full class name as a string, alongside a field of that type.
 */
package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore;

public final class HydrationScoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HydrationScoreViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel";
}
