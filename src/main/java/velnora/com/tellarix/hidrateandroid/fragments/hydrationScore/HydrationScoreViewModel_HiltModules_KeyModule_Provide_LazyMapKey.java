/*
 * HydrationScoreViewModel key holder; moving or renaming the class means this string must change
 * with it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.hydrationScore;

public final class HydrationScoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HydrationScoreViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.hydrationScore.HydrationScoreViewModel";
}
