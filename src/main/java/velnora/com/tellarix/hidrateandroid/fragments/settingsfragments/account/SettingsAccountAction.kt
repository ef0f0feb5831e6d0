/*
 * One-shot events the account view model sends its fragment: restart to welcome, a group success
 * message, or an error.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account

sealed class SettingsAccountAction {
    object LaunchWelcomeScreen : SettingsAccountAction()
    data class GroupActionSuccess(val message: String) : SettingsAccountAction()
    object ShowErrorToast : SettingsAccountAction()
}
