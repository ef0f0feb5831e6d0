/*
 * Holds a color either as a Compose Color or as a color resource id; getColor is composable
 * because resolving a ResValue uses colorResource.
 */
package velnora.com.tellarix.hidrateandroid.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

sealed class ColorOrResValue {

    data class ResValue(val value: Int) : ColorOrResValue()

    data class ColorValue(val value: Color) : ColorOrResValue()

    @Composable
    fun getColor(): Color {
        return when (this) {
            is ColorValue -> value
            is ResValue -> colorResource(value)
        }
    }
}
