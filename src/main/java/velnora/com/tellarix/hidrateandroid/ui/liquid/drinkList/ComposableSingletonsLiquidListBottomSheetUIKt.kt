/*
 * Wraps an empty Scaffold in a composable lambda; its content slot is the blank lambda_1, so the
 * padding the Scaffold passes goes unused.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

internal object ComposableSingletonsLiquidListBottomSheetUIKt {
  // Scaffold content that draws nothing.
  internal var lambda_1: @Composable (PaddingValues) -> Unit = {
  }

  internal var lambda_2: @Composable () -> Unit = {
    Scaffold(content = lambda_1)
  }
}
