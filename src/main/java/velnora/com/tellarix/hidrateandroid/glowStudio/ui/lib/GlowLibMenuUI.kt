/*
 * Shows a context menu for one glow in a centered popup, offering edit and delete only when the
 * glow belongs to the user. The caller owns showMenu: the content fades in while it is true, and
 * every way out (dismissing the popup or picking an item) sets it back to false. Picking an item
 * first passes its action to actionHandler and then closes the menu. Each item is a fixed-width
 * row with a label and an icon, both tinted red when the item is marked as an alert.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.alertRed
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R

@Composable
fun ContextMenu(
    showMenu: MutableState<Boolean>,
    glow: Glow,
    isUserGlow: Boolean,
    actionHandler: (GlowLibViewModel.GlowLibAction) -> Unit
) {
    // Dismissing the popup only clears the shared flag, so the content leaves through the fade-out
    // below rather than vanishing at once.
    Popup(
        alignment = Alignment.Center,
        offset = IntOffset.Zero,
        onDismissRequest = { showMenu.value = false }
    ) {
        // The label includes the glow id, so each glow's menu animation has its own name.
        AnimatedVisibility(
            visible = showMenu.value,
            enter = fadeIn(),
            exit = fadeOut(),
            label = "av-${glow.id}",
        ) {
            Column(
                Modifier
                    .background(colorResource(id = R.color.text_color_inverse), GlowLibUITheme.shape)
                    .clip(GlowLibUITheme.shape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (isUserGlow) {
                    // The action is dispatched before the flag is cleared, so the handler receives
                    // the glow while the menu is still open.
                    ContextMenuItem(
                        text = stringResource(id = R.string.history_edit),
                        menuIconResId = R.drawable.ic_edit_knobs,
                        onClick = {
                            actionHandler(GlowLibViewModel.GlowLibAction.GlowEdited(true, glow))
                            showMenu.value = false
                        }
                    )
                }

                if (isUserGlow) {
                    ContextMenuItem(
                        text = stringResource(id = R.string.delete),
                        alert = true,
                        menuIconResId = R.drawable.ic_delete,
                        onClick = {
                            actionHandler(GlowLibViewModel.GlowLibAction.GlowDeleted(glow))
                            showMenu.value = false
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun ContextMenuItem(
    text: String,
    alert: Boolean = false,
    menuIconResId: Int,
    onClick: () -> Unit
) {
    // The fixed width keeps all items the same size, and because clickable comes before padding,
    // the padded area is part of the touch target.
    Row(
        modifier = Modifier
            .width(160.dp)
            .clickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            modifier = Modifier.weight(1f),
            color = if (alert) alertRed else textColor,
            style = TellarixTypography.normal.copy(fontSize = 16.sp, fontWeight = FontWeight(400))
        )

        Icon(
            painter = painterResource(menuIconResId),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (alert) alertRed else textColor
        )
    }
}
