/*
 * Second ProfileViewModel key holder; the string must equal the class's full package and name, or
 * the keys diverge.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel";
}
