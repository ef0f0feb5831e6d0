/*
 * String key for the true marker that AccountViewModel_HiltModules.KeyModule.provide adds, plus a
 * field typed as AccountViewModel.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

public final class AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AccountViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel";
}
