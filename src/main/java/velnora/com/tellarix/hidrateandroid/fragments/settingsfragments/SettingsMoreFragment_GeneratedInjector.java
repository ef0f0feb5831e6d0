/*
 * Entry point through which a component fills SettingsMoreFragment's injected fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

public interface SettingsMoreFragment_GeneratedInjector {
  void injectSettingsMoreFragment(SettingsMoreFragment settingsMoreFragment);
}
