/*
 * Picks the body for the current parameter screen state, passing the same padding to each of the
 * three variants.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterState

@Composable
internal fun ParameterStateBody(
  paddingValues: PaddingValues,
  state: ParameterState,
  actionHandler: (ParameterAction) -> Unit,
) {
  // Only Content gets the state and the action handler. Loading and Error get just the padding.
  when (state) {
    is ParameterState.Loading ->
      LoadingState(paddingValues)
    is ParameterState.Error ->
      ErrorState(paddingValues)
    is ParameterState.Content ->
      ContentState(
        paddingValues = paddingValues,
        content = state,
        actionHandler = actionHandler,
      )
  }.exhaustive
}
