/*
 * Picks the personal-parameter screen body from a fixed ParameterState: loading and error views
 * get only the padding, while the content view also gets the state and the action handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterState

internal class PersonalParameterBody(
    private val state: ParameterState,
    private val actionHandler: (ParameterAction) -> Unit,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        // Only the Content branch passes actionHandler on, so the loading and error views cannot
        // send any action.
        when (state) {
            is ParameterState.Loading -> LoadingState(paddingValues)

            is ParameterState.Error -> ErrorState(paddingValues)

            is ParameterState.Content -> ContentState(paddingValues, state, actionHandler)
        }.exhaustive

    }
}

@Composable
internal fun PersonalParameterContent(
    state: ParameterState,
    actionHandler: (ParameterAction) -> Unit,
    values: PaddingValues
) {
    PersonalParameterBody(state, actionHandler)(values)
}
