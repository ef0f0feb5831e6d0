// Stand-in for andColorPicker's colour converters (codes.side:andcolorpicker, not served): whole-number
// HSL to and from an opaque ARGB colour int, through androidx.core's ColorUtils.
package codes.side.andcolorpicker.converter

import androidx.core.graphics.ColorUtils
import codes.side.andcolorpicker.model.IntegerHSLColor
import kotlin.math.roundToInt

fun IntegerHSLColor.toColorInt(): Int =
    ColorUtils.HSLToColor(floatArrayOf(intH.toFloat(), intS / 100f, intL / 100f))

fun IntegerHSLColor.setFromColorInt(color: Int) {
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(color, hsl)
    intH = hsl[0].roundToInt() % 360
    intS = (hsl[1] * 100).roundToInt()
    intL = (hsl[2] * 100).roundToInt()
}
