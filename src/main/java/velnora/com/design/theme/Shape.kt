/*
 * Defines the Material shape scale, where corner radius doubles from small 2dp to medium 4dp to
 * large 8dp.
 */
package velnora.com.design.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    small = RoundedCornerShape(2.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(8.dp)
)
