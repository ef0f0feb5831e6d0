/*
 * Entry point through which a component fills a SettingsPersonalInfoFragment's injected fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

public interface SettingsPersonalInfoFragment_GeneratedInjector {
  void injectSettingsPersonalInfoFragment(SettingsPersonalInfoFragment settingsPersonalInfoFragment);
}
