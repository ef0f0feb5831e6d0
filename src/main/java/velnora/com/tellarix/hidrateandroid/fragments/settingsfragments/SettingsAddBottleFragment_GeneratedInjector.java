package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

/**
 * Entry point through which a SettingsAddBottleFragment's fields get injected.
 */
public interface SettingsAddBottleFragment_GeneratedInjector {
  void injectSettingsAddBottleFragment(SettingsAddBottleFragment settingsAddBottleFragment);
}
