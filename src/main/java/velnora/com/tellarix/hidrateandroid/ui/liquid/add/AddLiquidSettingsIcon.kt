/*
 * Renders the settings drawable as a Material icon tinted with the theme's regular text colour.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R

@Composable
fun AddLiquidSettingsIcon() {
    // The content description uses the quick adds string, not a settings label, so screen readers
    // announce that text for this icon.
    Icon(
        painter = painterResource(id = R.drawable.ic_settings),
        contentDescription = stringResource(R.string.quick_adds),
        tint = textColor
    )
}
