/*
 * Wraps the toolbar as a composable function object, passing the adjust flag and routing toolbar
 * actions to the view model's setAction.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.runtime.Composable

internal class AddLiquidToolbarContent(
  private val isAdjust: Boolean,
  private val viewModel: AddLiquidViewModel
) : @Composable () -> Unit {
  @Composable override fun invoke() {
    Toolbar(isAdjust = isAdjust, setAction = AddLiquidViewModelSetAction(viewModel))
  }
}
