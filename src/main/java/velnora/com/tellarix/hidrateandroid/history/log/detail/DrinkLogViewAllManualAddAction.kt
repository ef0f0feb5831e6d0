/*
 * A parameterless callback that sends NavigateToManualAdd to the given action handler each time it
 * is invoked.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction

class DrinkLogViewAllManualAddAction(
  private val actionHandler: (DrinkLogAction) -> Unit,
): () -> Unit {
  override fun invoke() {
    actionHandler(DrinkLogAction.NavigateToManualAdd)
  }

}
