/*
 * A parameterless callback that sends PopBackStack to the given action handler each time it is
 * invoked.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction

class DrinkLogViewAllPopBackAction(
  private val actionHandler: (DrinkLogAction) -> Unit,
) : () -> Unit {
  override fun invoke() {
    actionHandler(DrinkLogAction.PopBackStack)
  }
}
