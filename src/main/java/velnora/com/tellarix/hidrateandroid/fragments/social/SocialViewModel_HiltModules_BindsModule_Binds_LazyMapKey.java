/*
 * Holds SocialViewModel's full class name as the text key for its ViewModel binding map entry;
 * keepFieldType is never assigned.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social;

@SuppressWarnings("NullableProblems")
public final class SocialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel";
  @SuppressWarnings("rawtypes")
  static SocialViewModel keepFieldType;
}
