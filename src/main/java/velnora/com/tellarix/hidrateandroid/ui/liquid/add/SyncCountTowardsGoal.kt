/*
 * Sets the count-towards-goal flag from the liquid preferences for the selected liquid type,
 * except when an entry is being adjusted.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.runtime.MutableState

import velnora.com.tellarix.hidrateandroid.models.UserSettings
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

internal suspend fun syncCountTowardsGoal(
  state: AddLiquidState,
  selectedLiquidState: MutableState<TellarixLiquid>,
  isAdjust: Boolean,
  countSate: MutableState<Boolean>,
  viewModel: AddLiquidViewModel
) {
  // Assumes Content state, which AddLiquidBody's Content branch guarantees.
  val countTowardsGoal = UserSettings.countsTowardsGoal(
      (state as AddLiquidState.Content).liquidPreferences,
      selectedLiquidState.value.type
  )
  if (isAdjust) {
    // Liquids that are adjusted do not change the count towards goal value
    return
  }
  // Acts only on a change: if the local flag is true and the preferences give false, it sets false
  // and sends ToggleCountTowardsGoal(false).
  if (countSate.value != countTowardsGoal) {
    countSate.value = countTowardsGoal
    viewModel.setAction(AddLiquidAction.ToggleCountTowardsGoal(countTowardsGoal))
  }
}
