/*
 * String key for the map entry added by AccountViewModel_HiltModules.BindsModule.binds, plus a
 * field typed as AccountViewModel.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user;

public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.AccountViewModel";
}
