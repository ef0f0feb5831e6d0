/*
 * Holds the text key for OtherNotificationsViewModel's boolean key map entry, the same string its
 * binds counterpart uses.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other;

@SuppressWarnings("NullableProblems")
public final class OtherNotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel";
  /**
   * Never assigned; only its declared type matters here.
   */
  @SuppressWarnings("rawtypes")
  static OtherNotificationsViewModel keepFieldType;
}
