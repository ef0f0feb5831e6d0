/*
 * Gives the key module the GlowReminderViewModel class name as a lazy map key, with a field that
 * keeps the type referenced.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

public final class GlowReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GlowReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel";
}
