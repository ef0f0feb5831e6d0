/*
 * Turns the view model into an action callback that forwards each AddLiquidAction to setAction.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

internal class AddLiquidViewModelSetAction(private val viewModel: AddLiquidViewModel) :
    (AddLiquidAction) -> Unit {
  override operator fun invoke(action: AddLiquidAction) {
    viewModel.setAction(action)
  }
}
