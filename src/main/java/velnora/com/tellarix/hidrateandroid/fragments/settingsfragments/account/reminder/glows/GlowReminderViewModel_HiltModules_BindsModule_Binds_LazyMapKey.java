/*
 * Holds GlowReminderViewModel's class name as a lazy map key string, plus a static field typed to
 * that class.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

public final class GlowReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GlowReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel";
}
