/*
 * Pairs the full SecretSettingsViewModel class name, kept as a string key, with a field of that
 * exact type.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret;

public final class SecretSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SecretSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsViewModel";
}
