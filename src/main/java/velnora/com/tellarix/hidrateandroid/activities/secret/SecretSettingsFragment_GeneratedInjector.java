/*
 * Declares the single method a component implements to inject a SecretSettingsFragment.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret;

public interface SecretSettingsFragment_GeneratedInjector {
  void injectSecretSettingsFragment(SecretSettingsFragment secretSettingsFragment);
}
