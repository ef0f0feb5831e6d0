/*
 * Second UserMessageViewModel key holder; the string must change whenever the class's package or
 * simple name changes.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages;

public final class UserMessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UserMessageViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel";
}
