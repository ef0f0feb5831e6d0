/*
 * Turns a checkbox's new Boolean value into a check or uncheck call on the view model for this
 * row's sip.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem

class DrinkLogItemCheckChanged(
  private val viewModel: DrinkLogViewModel,
  private val drinkLogItem: DrinkLogItem,
) : (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    if (checked) {
      viewModel.onItemChecked(drinkLogItem.sip)
    } else {
      viewModel.onItemUnChecked(drinkLogItem.sip)
    }
  }

}
