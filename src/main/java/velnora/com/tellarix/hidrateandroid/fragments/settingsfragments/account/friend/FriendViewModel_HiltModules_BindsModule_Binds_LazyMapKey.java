/*
 * Keys FriendViewModel by its full package-qualified class name as a string, next to a field of
 * that type.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend;

public final class FriendViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FriendViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel";
}
