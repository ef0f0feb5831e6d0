/*
 * A do-nothing action handler that ignores every SettingAction it receives.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

internal val actionHandler = { _: SettingsViewModel.SettingAction -> }
