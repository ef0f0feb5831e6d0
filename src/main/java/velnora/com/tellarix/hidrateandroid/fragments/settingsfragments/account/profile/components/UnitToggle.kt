/*
 * Two unit choices, each labelled with the volume unit it stands for.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components

enum class UnitToggle(val displayName: String) {
    METRIC("Milliliters"),
    IMPERIAL("Ounces")
}
