/*
 * Renders one lazy-list item that lays out glows as horizontal rows, each optionally led by a
 * new-glow card and ended by an upsell card. GlowLibScreen calls its invoke from a lazy item. Its
 * invoke splits the glow list into chunks and emits one Row per chunk. Every card reports clicks through
 * the same actionHandler, and the GlowCards share the caller-owned selectedGlow state.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * selectedGlow is held by the caller and handed unchanged to every GlowCard, so selection lives
 * outside this item.
 */
internal class GlowRowItem(
    private val glows: List<Glow>,
    private val isGlowStudio: Boolean,
    private val content: GlowLibViewModel.GlowLibState.Content,
    private val actionHandler: (GlowLibViewModel.GlowLibAction) -> Unit,
    private val hasUpsell: Boolean,
    private val selectedGlow: MutableState<Glow?>,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(GlowLibUITheme.spacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Glows are laid out in rows of at most 32 cards
            val rows = glows.chunked(32)
            // chunked on an empty list yields no chunks, so this branch still shows a single row
            // with the new-glow and upsell cards instead of rendering nothing.
            if (rows.isEmpty()) {
                // IntrinsicSize.Min makes the row's height the minimum intrinsic height of its
                // tallest child.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    if (isGlowStudio) {
                        NewGlowCard(
                            content = content,
                            actionHandler = actionHandler,
                        )
                    }

                    if (hasUpsell) {
                        GlowStudioUpsell(
                            isTelink = content.isTelink,
                            onClick = { actionHandler(GlowLibViewModel.GlowLibAction.GlowStudioClicked(false)) },
                        )
                    }
                }
            } else {
                rows.forEach { rowGlows ->
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The new-glow card repeats at the start of every row, so 40 glows give
                        // rows of 32 and 8, each with its own new-glow card.
                        if (isGlowStudio) {
                            NewGlowCard(
                                content = content,
                                actionHandler = actionHandler,
                            )
                        }

                        // canEdit is passed as true for every glow, whatever isGlowStudio is.
                        rowGlows.forEach { glow ->
                            GlowCard(
                                glow = glow,
                                selectedGlow = selectedGlow,
                                canEdit = true,
                                onActionClicked = actionHandler,
                            )
                        }

                        // The upsell card likewise closes every row, not just the last one.
                        if (hasUpsell) {
                            GlowStudioUpsell(
                                isTelink = content.isTelink,
                                onClick = { actionHandler(GlowLibViewModel.GlowLibAction.GlowStudioClicked(false)) },
                            )
                        }
                    }
                }
            }
        }
    }

}
