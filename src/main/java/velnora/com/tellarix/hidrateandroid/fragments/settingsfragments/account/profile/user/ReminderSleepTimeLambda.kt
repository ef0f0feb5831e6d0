/*
 * Turns the sleep-time reminder click into a no-argument callback: each invoke sends
 * ProfileAction.SleepTimeClicked to the supplied handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction

internal class ReminderSleepTimeLambda(
    private val  actionHandler: (ProfileAction) -> Unit
) : Function0<Unit>{
    override fun invoke() {
        actionHandler(ProfileAction.SleepTimeClicked)
    }
}
