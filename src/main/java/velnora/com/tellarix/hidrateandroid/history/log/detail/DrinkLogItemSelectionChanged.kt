/*
 * Maps a selection change to the view model: true checks this row's sip and false unchecks it, the
 * same as DrinkLogItemCheckChanged.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem

class DrinkLogItemSelectionChanged(
  private val viewModel: DrinkLogViewModel,
  private val drinkLogItem: DrinkLogItem
) : (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    if (checked) {
      viewModel.onItemChecked(drinkLogItem.sip)
    } else {
      viewModel.onItemUnChecked(drinkLogItem.sip)
    }
  }
}
