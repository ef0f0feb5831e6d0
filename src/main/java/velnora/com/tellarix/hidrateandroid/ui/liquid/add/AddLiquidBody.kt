/*
 * Renders the add-liquid screen body as a composable function object, showing loading, content or
 * error UI depending on the given state. For content, it keeps the amount, the selected liquid and
 * the count-towards-goal flag in remembered Compose state and passes them to ContentState. It
 * reruns syncCountTowardsGoal whenever the selected liquid changes. User actions reach the view
 * model through AddLiquidContentSetAction.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.tellarix.exhaustive

internal class AddLiquidBody(
    private val state: AddLiquidState,
    private val viewModel: AddLiquidViewModel,
    private val isAdjust: Boolean
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(paddingValues: PaddingValues) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
      when (state) {
        AddLiquidState.Loading -> {
          LoadingState(paddingValues = paddingValues)
        }
        is AddLiquidState.Content -> {
          // Unkeyed remember keeps the user's edits across recompositions, so a later change to
          // the state's defaults is not picked up while this branch stays composed.
          val amountState = remember { mutableStateOf(state.defaultLiquidAmount) }
          val selectedLiquidState = remember { mutableStateOf(state.defaultSelectedLiquid) }

          val countTowardsGoal = state.countTowardsGoal
          // Keyed on the state's value, so a new countTowardsGoal coming from the view model
          // replaces the local one.
          val countTowardsGoalState =
            remember(countTowardsGoal) { mutableStateOf(countTowardsGoal) }

          LaunchedEffect(selectedLiquidState.value) {
            syncCountTowardsGoal(
              state = state,
              selectedLiquidState = selectedLiquidState,
              isAdjust = isAdjust,
              countSate = countTowardsGoalState,
              viewModel = viewModel
            )
          }

          ContentState(
              paddingValues = paddingValues,
              contentState = state,
              liquidAmountState = amountState,
              selectedLiquidState = selectedLiquidState,
              countTowardsGoalState = countTowardsGoalState,
              isMetric = state.isMetric,
              setAction = AddLiquidContentSetAction(viewModel),
              viewModel = viewModel,
          )
        }
        AddLiquidState.Error -> {
          ErrorState(paddingValues = paddingValues)
        }
      }.exhaustive
    }
  }
}
