/*
 * Declares the method Hilt uses to inject a SettingsAccountFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account;

public interface SettingsAccountFragment_GeneratedInjector {
  void injectSettingsAccountFragment(SettingsAccountFragment settingsAccountFragment);
}
