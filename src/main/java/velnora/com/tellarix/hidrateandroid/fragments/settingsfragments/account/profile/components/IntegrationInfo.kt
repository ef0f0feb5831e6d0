/*
 * Bundles two Int values, name and icon, with a checked flag and the
 * ProfileViewModel.ProfileAction paired with them.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components

import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel

data class IntegrationInfo(
    val name: Int,
    val icon: Int,
    val checked: Boolean,
    val action: ProfileViewModel.ProfileAction
)
