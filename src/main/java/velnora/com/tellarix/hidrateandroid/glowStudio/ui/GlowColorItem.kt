/*
 * Draws one round color swatch for a slot of the selected pattern and reports taps on it to the
 * supplied action handler.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.GlowStudioViewModel.GlowStudioAction

class GlowColorItem(private val selectedPattern: Pattern?, private val index: Int, private val actionHandler: (GlowStudioAction) -> Unit) {
    @Composable
    fun LazyItemScope.Item() {
        Box(
            modifier = Modifier
                .size(50.dp)
                .background(Color(selectedPattern!!.colorList[index - 1]), shape = CircleShape)
                .clip(CircleShape)
                .clickable { actionHandler.invoke(GlowStudioAction.ColorClicked(index)) }
        )
    }
}
