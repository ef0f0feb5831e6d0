/*
 * Draws the manual add menu icon from DrinkLogMenuIcon.ManualAdd. Color.Unspecified leaves the
 * drawable untinted, unlike the edit icon.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import android.content.Context
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Composable
fun DrinkLogViewAllManualAddIcon(context: Context) {
  Icon(
    painter = painterResource(id = DrinkLogMenuIcon.ManualAdd.icon()),
    contentDescription = context.getString(DrinkLogMenuIcon.ManualAdd.label),
    tint = Color.Unspecified
  )
}
