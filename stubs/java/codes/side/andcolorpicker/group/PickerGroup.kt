// Stand-in for andColorPicker's PickerGroup (codes.side:andcolorpicker, not served): seek bars that
// edit one colour together. A change on one is copied to the others, then reported once to the
// group's listeners; setColor sets it on all of them.
package codes.side.andcolorpicker.group

import codes.side.andcolorpicker.view.picker.ColorSeekBar

class PickerGroup<C> {

    private val pickers = mutableListOf<ColorSeekBar<C>>()
    private val listeners = mutableListOf<ColorSeekBar.OnColorPickListener<C>>()
    private var propagating = false

    private val pickerListener = object : ColorSeekBar.OnColorPickListener<C> {
        override fun onColorChanged(picker: ColorSeekBar<C>, color: C, value: Int) {
            if (propagating) return
            propagating = true
            pickers.filter { it !== picker }.forEach { it.pickedColor = color }
            propagating = false
            listeners.toList().forEach { it.onColorChanged(picker, color, value) }
        }
    }

    fun registerPicker(picker: ColorSeekBar<C>) {
        pickers.firstOrNull()?.let { picker.pickedColor = it.pickedColor }
        pickers += picker
        picker.addListener(pickerListener)
    }

    fun addListener(listener: ColorSeekBar.OnColorPickListener<C>) {
        listeners += listener
    }

    fun removeListener(listener: ColorSeekBar.OnColorPickListener<C>) {
        listeners -= listener
    }

    fun setColor(color: C) {
        pickers.firstOrNull()?.pickedColor = color
    }
}

fun <C> PickerGroup<C>.registerPickers(vararg pickers: ColorSeekBar<C>) {
    pickers.forEach { registerPicker(it) }
}
