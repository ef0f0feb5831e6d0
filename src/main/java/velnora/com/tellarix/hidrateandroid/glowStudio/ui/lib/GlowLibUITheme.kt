/*
 * Holds the shared rounded-corner shape and spacing for the glow library screen.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object GlowLibUITheme {
    val shape = RoundedCornerShape(20.dp)
    val spacing = 10.dp
}
