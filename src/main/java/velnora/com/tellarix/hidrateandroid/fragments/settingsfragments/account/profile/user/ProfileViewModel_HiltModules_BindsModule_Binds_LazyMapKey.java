/*
 * Keys ProfileViewModel by its full package-qualified class name as a string, beside a field
 * declared with that type.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel";
}
