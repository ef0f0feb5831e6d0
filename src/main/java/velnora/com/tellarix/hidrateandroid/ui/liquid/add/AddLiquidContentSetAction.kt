/*
 * Adapts the view model into a plain action callback by forwarding each AddLiquidAction to
 * setAction.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

internal class AddLiquidContentSetAction(private val viewModel: AddLiquidViewModel) :
    (AddLiquidAction) -> Unit {
  override operator fun invoke(action: AddLiquidAction) {
    viewModel.setAction(action)
  }
}
