/*
 * Renders the delete drawable as a Material icon tinted with the theme's alert red.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import velnora.com.design.theme.alertRed
import velnora.com.tellarix.hidrateandroid.R

@Composable
fun AddLiquidDeleteIcon() {
    // The localized content description lets accessibility services announce the icon; Icon has no
    // click handling, so any tap behaviour must come from the caller.
    Icon(
        painter = painterResource(id = R.drawable.ic_delete),
        contentDescription = stringResource(R.string.manual_add_delete),
        tint = alertRed
    )
}
