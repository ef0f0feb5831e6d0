/*
 * Holds three reusable composable lambdas for the drink log screen. One draws a decorative
 * stacked-card footer inside an AnimatedVisibility scope. The other two each draw the same
 * right-arrow icon, tinted with the secondary text color and labelled with the view-all string.
 * Each is stored once as a value on this object, so every caller shares that one instance.
 */
package velnora.com.tellarix.hidrateandroid.history.log

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.cardBackground4Color
import velnora.com.design.theme.cardBackground8Color
import velnora.com.tellarix.hidrateandroid.R

object ComposableSingletonsDrinkLog {
  // Two narrowing strips drawn below the card so it looks like a stack of cards.
  internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(modifier = Modifier.padding(bottom = 0.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      // Padding is applied before clip and background, so the 20.dp horizontal inset shrinks the
      // drawn strip itself. Only the bottom corners are rounded, so the strip's top edge meets the
      // card above it flush.
      Box(modifier = Modifier.fillMaxWidth().height(12.dp).padding(horizontal = 20.dp).clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 20.dp, bottomStart = 20.dp)).background(color = cardBackground8Color))
      // The inset here is 40.dp per side, twice the inset of the strip above, and that difference
      // makes the layers narrow. Changing either value changes the step between them.
      Box(modifier = Modifier.fillMaxWidth().height(12.dp).padding(horizontal = 40.dp).clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 20.dp, bottomStart = 20.dp)).background(color = cardBackground4Color))
    }
  }

  /**
   * The tint recolors the whole drawable with the secondary text color. The content description
   * lets screen readers announce the arrow as the view-all action.
   */
  internal val lambda2: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = stringResource(id = R.string.history_view_all), modifier = Modifier.size(size = 24.dp), colorFilter = ColorFilter.tint(color = colorResource(id = R.color.text_color_secondary)))
  }

  /**
   * This is identical to lambda2 but is a separate value, so an edit to one does not change the
   * other.
   */
  internal val lambda3: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = stringResource(id = R.string.history_view_all), modifier = Modifier.size(size = 24.dp), colorFilter = ColorFilter.tint(color = colorResource(id = R.color.text_color_secondary)))
  }
}
