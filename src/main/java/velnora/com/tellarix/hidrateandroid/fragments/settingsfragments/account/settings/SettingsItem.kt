/*
 * One settings row; desc is optional and hasToggle defaults to false, so plain rows can omit both.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

data class SettingsItem(
    val title: String,
    val desc: String? = null,
    val action: SettingsViewModel.SettingAction,
    val hasToggle: Boolean = false,
    val state: SettingsViewModel.SettingState.Content
)
