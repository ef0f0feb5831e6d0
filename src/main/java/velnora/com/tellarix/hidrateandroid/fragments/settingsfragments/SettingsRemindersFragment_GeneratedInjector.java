/*
 * Entry point through which a component fills a SettingsRemindersFragment's injected fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

public interface SettingsRemindersFragment_GeneratedInjector {
  void injectSettingsRemindersFragment(SettingsRemindersFragment settingsRemindersFragment);
}
