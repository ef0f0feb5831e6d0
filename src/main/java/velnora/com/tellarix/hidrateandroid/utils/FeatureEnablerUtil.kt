/*
 * Process-wide mutable flags, both off until code sets them.
 */
package velnora.com.tellarix.hidrateandroid.utils

object FeatureEnablerUtil {
    @JvmField
    var isPregnancySettingsEnabled = false

    @JvmField
    var isServiceStatusNotificationsEnabled = false
}
