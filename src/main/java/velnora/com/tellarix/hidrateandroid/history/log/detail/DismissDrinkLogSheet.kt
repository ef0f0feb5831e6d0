/*
 * Invoking it calls the view model's dismissBottomSheet and returns that call's result.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel

class DismissDrinkLogSheet(
    private val viewModel: DrinkLogViewModel,
) {
    operator fun invoke() = viewModel.dismissBottomSheet()
}
