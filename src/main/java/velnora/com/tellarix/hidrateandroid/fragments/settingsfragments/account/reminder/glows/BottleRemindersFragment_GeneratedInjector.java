/*
 * Declares the hook Hilt calls to inject a BottleRemindersFragment's fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

public interface BottleRemindersFragment_GeneratedInjector {
  void injectBottleRemindersFragment(BottleRemindersFragment bottleRemindersFragment);
}
