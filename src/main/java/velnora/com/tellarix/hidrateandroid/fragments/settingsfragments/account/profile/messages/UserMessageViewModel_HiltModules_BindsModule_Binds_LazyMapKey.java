/*
 * Keys UserMessageViewModel by its full package-qualified class name as a string, next to a field
 * declared with that type.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages;

public final class UserMessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UserMessageViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel";
}
