/*
 * Declares the hook Hilt calls to inject a SoundRemindersFragment's fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

public interface SoundRemindersFragment_GeneratedInjector {
  void injectSoundRemindersFragment(SoundRemindersFragment soundRemindersFragment);
}
