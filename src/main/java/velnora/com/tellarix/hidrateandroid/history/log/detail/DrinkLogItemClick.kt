/*
 * Handles a tap on a drink log row. In edit mode it toggles the row's sip selection; otherwise it
 * reports the tapped sip as an action.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogState
import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

class DrinkLogItemClick(
  private val viewState: DrinkLogState.Content,
  private val drinkLogItem: DrinkLogItem,
  private val viewModel: DrinkLogViewModel,
  private val actionHandler: (DrinkLogAction) -> Unit
) : (TellarixSip) -> Unit {
  override fun invoke(it: TellarixSip) {
    if (viewState.inEditMode) {
      // Selection is read from the state captured when this handler was built, not from the view
      // model.
      if (viewState.checkedSips.contains(drinkLogItem.sip)) {
        viewModel.onItemUnChecked(drinkLogItem.sip)
      } else {
        viewModel.onItemChecked(drinkLogItem.sip)
      }
    } else {
      // Forwards the sip passed to invoke, not drinkLogItem.sip.
      actionHandler(DrinkLogAction.SipClicked(it))
    }
  }
}
