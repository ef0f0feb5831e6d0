package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

/**
 * Entry point through which a SettingsConnectToAppsFragment's fields get injected.
 */
public interface SettingsConnectToAppsFragment_GeneratedInjector {
  void injectSettingsConnectToAppsFragment(SettingsConnectToAppsFragment settingsConnectToAppsFragment);
}
