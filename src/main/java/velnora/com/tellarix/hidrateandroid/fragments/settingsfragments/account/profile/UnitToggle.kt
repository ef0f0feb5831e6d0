/*
 * Two unit choices: metric displays as milliliters, imperial as ounces.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile

internal enum class UnitToggle(val displayName: String) {
    METRIC("Milliliters"),
    IMPERIAL("Ounces")
}
