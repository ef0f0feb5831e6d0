/*
 * Holds the text key for OtherNotificationsViewModel's ViewModel binding in a map keyed by class
 * name rather than by Class object.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other;

@SuppressWarnings("NullableProblems")
public final class OtherNotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.OtherNotificationsViewModel";
  @SuppressWarnings("rawtypes")
  static OtherNotificationsViewModel keepFieldType;
}
