/*
 * Gives the key module the SoundReminderViewModel class name as a lazy map key, with a field that
 * keeps the type referenced.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

public final class SoundReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SoundReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel";
}
