/*
 * A parameterless callback that sends ToggleEditMode to the given action handler each time it is
 * invoked.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction

class DrinkLogViewAllToggleEditAction(
  private val actionHandler: (DrinkLogAction) -> Unit,
): () -> Unit {
  override fun invoke() {
    actionHandler(
      DrinkLogAction.ToggleEditMode
    )
  }
}
