// Stand-in for andColorPicker's HSLColorPickerSeekBar (codes.side:andcolorpicker, not served): a seek
// bar over the hue (0-360), saturation or lightness (0-100) of an HSL colour, its track showing that
// range. Layouts choose the component with the attribute hslMode ("hue", "saturation", "lightness",
// or the enum index 0-2); hue is the default.
package codes.side.andcolorpicker.hsl

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import codes.side.andcolorpicker.converter.toColorInt
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.picker.ColorSeekBar

class HSLColorPickerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ColorSeekBar<IntegerHSLColor>(context, attrs) {

    enum class Mode(val max: Int) { MODE_HUE(360), MODE_SATURATION(100), MODE_LIGHTNESS(100) }

    open class DefaultOnColorPickListener : OnColorPickListener<IntegerHSLColor> {
        override fun onColorChanged(picker: ColorSeekBar<IntegerHSLColor>, color: IntegerHSLColor, value: Int) {}
    }

    override val color = IntegerHSLColor()

    /**
     * The mode is read once from the layout attributes and cannot be changed afterwards, unlike
     * the library, whose seek bar exposes a settable mode.
     */
    private val mode: Mode = modeOf(attrs)

    init {
        max = mode.max
        showColor()
    }

    override fun copyColor(from: IntegerHSLColor, to: IntegerHSLColor) = to.setFrom(from)

    override fun componentValue() = when (mode) {
        Mode.MODE_HUE -> color.intH
        Mode.MODE_SATURATION -> color.intS
        Mode.MODE_LIGHTNESS -> color.intL
    }

    override fun setComponentValue(value: Int) {
        when (mode) {
            Mode.MODE_HUE -> color.intH = value
            Mode.MODE_SATURATION -> color.intS = value
            Mode.MODE_LIGHTNESS -> color.intL = value
        }
    }

    override fun updateTrack() {
        val stops = if (mode == Mode.MODE_HUE) 7 else 3
        val step = IntegerHSLColor().apply { setFrom(color) }
        val colors = IntArray(stops) { i ->
            setComponentOf(step, mode.max * i / (stops - 1))
            step.toColorInt()
        }
        progressDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            cornerRadius = resources.displayMetrics.density * 4
        }
    }

    private fun setComponentOf(target: IntegerHSLColor, value: Int) = when (mode) {
        Mode.MODE_HUE -> target.intH = value
        Mode.MODE_SATURATION -> target.intS = value
        Mode.MODE_LIGHTNESS -> target.intL = value
    }

    private companion object {
        fun modeOf(attrs: AttributeSet?): Mode {
            for (i in 0 until (attrs?.attributeCount ?: 0)) {
                if (attrs!!.getAttributeName(i) != "hslMode") continue
                val value = attrs.getAttributeValue(i).uppercase()
                return Mode.values().firstOrNull { it.name == "MODE_$value" }
                    ?: value.toIntOrNull()?.let { Mode.values().getOrNull(it) }
                    ?: Mode.MODE_HUE
            }
            return Mode.MODE_HUE
        }
    }
}
