/*
 * Draws the edit menu icon from DrinkLogMenuIcon.Edit and tints it with the text_color resource.
 * The passed context resolves the label used as the accessibility description.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import android.content.Context
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import velnora.com.tellarix.hidrateandroid.R

@Composable
fun DrinkLogViewAllEditIcon(context: Context) {
  Icon(
    painter = painterResource(id = DrinkLogMenuIcon.Edit.icon()),
    contentDescription = context.getString(DrinkLogMenuIcon.Edit.label),
    tint = colorResource(id = R.color.text_color)
  )
}
