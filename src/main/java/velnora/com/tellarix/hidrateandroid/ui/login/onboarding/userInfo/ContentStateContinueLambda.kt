/*
 * Turns a pressed flag into a ParameterAction.Continue for the given handler, and ignores the call
 * when the flag is false.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo

import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction

internal class ContentStateContinueLambda(
    private val actionHandler: (ParameterAction) -> Unit,
) : (Boolean) -> kotlin.Unit {
    override fun invoke(pressed: Boolean) {
        if (pressed) {
            actionHandler(ParameterAction.Continue)
        }
    }
}
