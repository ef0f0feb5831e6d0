/*
 * Declares the single method that injects a DeprecatedSettingsFragment's dependency fields.
 */
package velnora.com.tellarix.hidrateandroid.fragments;

public interface DeprecatedSettingsFragment_GeneratedInjector {
  void injectDeprecatedSettingsFragment(DeprecatedSettingsFragment deprecatedSettingsFragment);
}
