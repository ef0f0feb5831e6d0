/*
 * Text key naming SocialViewModel for its boolean key map entry; must stay equal to the class's
 * fully qualified name.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social;

@SuppressWarnings("NullableProblems")
public final class SocialViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel";
  @SuppressWarnings("rawtypes")
  static SocialViewModel keepFieldType;
}
