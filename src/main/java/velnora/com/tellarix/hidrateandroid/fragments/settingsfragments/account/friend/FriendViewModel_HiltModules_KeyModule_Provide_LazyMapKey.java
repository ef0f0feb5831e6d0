/*
 * Second FriendViewModel key holder; the string has to match the class's full package and name
 * exactly.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend;

public final class FriendViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FriendViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel";
}
