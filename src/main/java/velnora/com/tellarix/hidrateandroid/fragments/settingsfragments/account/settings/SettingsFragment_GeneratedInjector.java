/*
 * Interface through which the DI component injects a SettingsFragment's fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
