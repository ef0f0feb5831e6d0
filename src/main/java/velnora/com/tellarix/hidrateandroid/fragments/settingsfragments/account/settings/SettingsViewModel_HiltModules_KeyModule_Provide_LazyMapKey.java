/*
 * Text key naming SettingsViewModel for its boolean key map entry; the unassigned keepFieldType
 * field ties the class type to this key.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings;

@SuppressWarnings("NullableProblems")
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings.SettingsViewModel";
  @SuppressWarnings("rawtypes")
  static SettingsViewModel keepFieldType;
}
