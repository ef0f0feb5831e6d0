/*
 * Builds the lower part of the glow editor as one lazy-list item: a divider, a name input and a
 * save button, all reading one Content snapshot. The name field and the button report through the
 * same action handler, so whoever handles those actions decides what saving the name or the whole
 * glow does.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velnora.com.design.theme.lightDividerColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioAction
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioState
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

class GlowNameAndSaveItem(private val content: GlowStudioState.Content, private val actionHandler: (GlowStudioAction) -> Unit) {
    @Composable
    fun LazyItemScope.Item() {
        Spacer(Modifier.height(20.dp))
        // The divider is inset by the standard side margin on both sides instead of spanning the
        // full width.
        Divider(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.standard_side_margin)),
            color = lightDividerColor,
            thickness = 1.dp
        )

        Spacer(Modifier.height(10.dp))
        InputText(
            stringResource(R.string.glow_name),
            content.name,
            GlowStudioAction.SaveNameClicked(pattern = content.pattern),
            actionHandler
        )

        Spacer(Modifier.height(10.dp))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {

            // The inner box takes half the width, and the centered outer box places that half in
            // the middle, so the button sits centered at half width.
            Box(
                modifier = Modifier.fillMaxWidth(0.5f),
                contentAlignment = Alignment.TopStart
            ) {
                ButtonSolid(
                    text = stringResource(id = R.string.save_glow),
                    enabled = true,
                    function = {
                        actionHandler.invoke(
                            GlowStudioAction.Save(
                                content.name,
                                content.pattern,
                                0f
                            )
                        )
                    }
                )

            }
        }
    }
}
