/*
 * Holds one settings row: its index, text, Int icon, the ProfileAction it triggers and a critical
 * flag. Equality compares all five.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction

data class SettingsItem(
    val index: Int,
    val text: String,
    val icon: Int,
    val action: ProfileAction,
    val isCritical: Boolean,
)
