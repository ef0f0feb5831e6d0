/*
 * Declares the one method that fills injected members of an OtherNotificationsFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other;

public interface OtherNotificationsFragment_GeneratedInjector {
  void injectOtherNotificationsFragment(OtherNotificationsFragment otherNotificationsFragment);
}
