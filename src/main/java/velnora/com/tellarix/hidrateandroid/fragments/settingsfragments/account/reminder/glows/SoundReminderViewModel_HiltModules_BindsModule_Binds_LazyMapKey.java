/*
 * Holds SoundReminderViewModel's class name as a lazy map key string, plus a static field typed to
 * that class.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

public final class SoundReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SoundReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.SoundReminderViewModel";
}
