/*
 * Two goal-setting choices, each carrying the label text shown for it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components

enum class GoalToggle(val displayName: String) {
    RECOMMENDED("Recommended"),
    MANUAL("Manual")
}
