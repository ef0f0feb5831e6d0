/*
 * Two goal choices, Recommended and Manual, each carrying a display name.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile

internal enum class GoalToggle(val displayName: String) {
    RECOMMENDED("Recommended"),
    MANUAL("Manual")
}
