/*
 * Draws a 24 dp eye icon, vertically centred in the caller's row, whose image, content description
 * and tint all follow the drink type's visible flag. When the flag is set, it uses the active
 * drawable and the full text colour. Otherwise it uses the inactive drawable and the same colour
 * at 30% alpha.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R

internal class EyeIcon(
    private val rowScope: RowScope,
    private val state: LiquidInfoState.Content,
    private val textColor: Color,
) {
    @Composable
    fun invoke() {
        // align is only available inside RowScope, so the modifier is built within the stored row
        // scope.
        val modifiedIcon =
            with(rowScope) {
                Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
            }

        // Each argument checks visible again, so all three stay in step.
        Icon(
            painter =
                if (state.drinkType.visible) {
                    painterResource(id = R.drawable.ic_eye_active)
                } else {
                    painterResource(id = R.drawable.ic_eye_inactive)
                },
            contentDescription =
                if (state.drinkType.visible) {
                    stringResource(id = R.string.visible)
                } else {
                    stringResource(id = R.string.invisible)
                },
            modifier = modifiedIcon,
            tint = if (state.drinkType.visible) textColor else textColor.copy(alpha = 0.3f),
        )
    }
}
