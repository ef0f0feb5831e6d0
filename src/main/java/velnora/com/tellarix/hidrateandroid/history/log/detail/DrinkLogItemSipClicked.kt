/*
 * Forwards any tapped sip to the action handler as a SipClicked action, without checking for edit
 * mode.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip

class DrinkLogItemSipClicked(
  private val actionHandler: (DrinkLogAction) -> Unit
) : (TellarixSip) -> Unit {
  override fun invoke(it: TellarixSip) {
    actionHandler(DrinkLogAction.SipClicked(it))
  }
}
