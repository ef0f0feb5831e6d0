/*
 * Keeps fixed composable lambdas for the drink list screen: three 24 dp icons tinted with the
 * theme text color, a reorder sticky header, and a 20 dp spacer. None captures outside state, so
 * one shared instance serves every use.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.textColor

import velnora.com.tellarix.hidrateandroid.R

internal object ComposableSingletonsDrinkListUIKt {
  /**
   * Close icon; its contentDescription comes from a string resource so screen readers announce it.
   */
  internal var lambda_1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_exit),
      contentDescription = stringResource(id = R.string.close),
      modifier = Modifier.size(24.dp),
      tint = textColor,
    )
  }

  internal var lambda_2: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_reorder),
      contentDescription = stringResource(id = R.string.reorder_list),
      modifier = Modifier.size(24.dp),
      tint = textColor,
    )
  }

  internal var lambda_3: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_eye_active),
      contentDescription = stringResource(id = R.string.edit_visibility),
      modifier = Modifier.size(24.dp),
      tint = textColor,
    )
  }

  /**
   * The AnimatedVisibilityScope receiver means it fits only an AnimatedVisibility content slot.
   */
  internal var lambda_4: @Composable AnimatedVisibilityScope.() -> Unit = {
    ReorderStickyHeader()
  }

  /**
   * The LazyItemScope receiver lets it be added as a lazy list item, giving a 20 dp vertical gap.
   */
  internal var lambda_5: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
  }
}
