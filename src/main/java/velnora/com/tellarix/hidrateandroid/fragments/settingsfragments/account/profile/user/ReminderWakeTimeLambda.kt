/*
 * Turns the wake-time reminder click into a no-argument callback: each invoke sends
 * ProfileAction.WakeTimeClicked to the supplied handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction

internal class ReminderWakeTimeLambda(
    private val actionHandler: (ProfileAction) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        actionHandler(ProfileAction.WakeTimeClicked)
    }

}
