package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

/**
 * Entry point through which a SettingsGoalFragment's fields get injected.
 */
public interface SettingsGoalFragment_GeneratedInjector {
  void injectSettingsGoalFragment(SettingsGoalFragment settingsGoalFragment);
}
