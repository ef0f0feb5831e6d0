/*
 * Builds the view-all drink log screen. It works out the wanted bottom sheet position from the
 * state and keeps the scaffold's sheet in step with it. It then fills the scaffold with the list
 * content, the toolbar and the non-deprecated liquids. Sheet actions reach actionHandler through
 * an ActionForwarder that is remembered per handler.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.detail.sheet.DrinkLogChangeLiquidBottomSheetScaffold
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogState
import velnora.com.tellarix.hidrateandroid.history.log.state.TellarixBottomSheetState
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

import kotlinx.coroutines.CoroutineScope

@Suppress("MaximumLineLength")
@ExperimentalMaterialApi
@Composable
fun DrinkLogViewAllScreenContent(
  viewState: DrinkLogState,
  bottomSheetScaffoldState: BottomSheetScaffoldState,
  viewModel: DrinkLogViewModel,
  actionHandler: (DrinkLogAction) -> Unit
) {

  // Only a Content state whose bottomSheetState is not COLLAPSED gives Expanded; any state that is
  // not Content collapses the sheet.
  val newSheetValue: BottomSheetValue =
    when (viewState) {
      is DrinkLogState.Content ->
        when (viewState.bottomSheetState) {
          TellarixBottomSheetState.COLLAPSED -> BottomSheetValue.Collapsed
          else -> BottomSheetValue.Expanded
        }
      else -> BottomSheetValue.Collapsed
    }
  // The effect is keyed by the value's name, so the sync restarts only when the wanted position
  // changes, for example from Collapsed to Expanded, and not on every recomposition.
  val sheetSyncKey: String = newSheetValue.name
  val coroutineScope: CoroutineScope = rememberCoroutineScope()
  LaunchedEffect(key1 = sheetSyncKey) {
    SyncBottomSheet(coroutineScope, bottomSheetScaffoldState)(newSheetValue)
  }
  // While the sheet is collapsed, this Unit-keyed effect runs DismissDrinkLogSheet once. It runs
  // again only after the branch leaves composition and comes back.
  if (bottomSheetScaffoldState.bottomSheetState.isCollapsed) {
    LaunchedEffect(Unit) { DismissDrinkLogSheet(viewModel)() }
  }

  viewModel.hasPremium()
  val content: DrinkLogState.Content? = viewState as? DrinkLogState.Content
  // Drops deprecated liquids; a state that is not Content passes an empty list.
  val liquids: List<TellarixLiquid> = content?.liquids?.filter { liquid -> !liquid.deprecated } ?: emptyList()
  DrinkLogChangeLiquidBottomSheetScaffold(
    content = { paddingValues ->
      DrinkLogScreenContent(
        viewState = viewState,
        viewModel = viewModel,
        actionHandler = actionHandler
      )(paddingValues)
    },
    topBar = {
      DrinkLogToolbarContent(
        actionHandler = actionHandler,
        viewState = viewState)()
    },
    bottomSheetState = bottomSheetScaffoldState,
    liquids = liquids,
    onAction = remember(actionHandler) { ActionForwarder(actionHandler) }
  )
}
