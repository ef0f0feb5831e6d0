/*
 * Declares the one method that fills injected members of a ReminderMenuFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu;

public interface ReminderMenuFragment_GeneratedInjector {
  void injectReminderMenuFragment(ReminderMenuFragment reminderMenuFragment);
}
