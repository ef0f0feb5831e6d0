// Stand-in for andColorPicker's ColorSeekBar (codes.side:andcolorpicker, not served): a SeekBar that
// edits one component of its picked colour and tells its listeners when the colour changes (by the
// user or by setting pickedColor).
package codes.side.andcolorpicker.view.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

abstract class ColorSeekBar<C>(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    interface OnColorPickListener<C> {
        fun onColorChanged(picker: ColorSeekBar<C>, color: C, value: Int)
    }

    private val listeners = mutableListOf<OnColorPickListener<C>>()
    private var settingProgress = false

    protected abstract val color: C

    /** The colour shown; setting it copies the given one and notifies the listeners. */
    var pickedColor: C
        get() = color
        set(value) {
            copyColor(value, color)
            showColor()
        }

    protected abstract fun copyColor(from: C, to: C)

    /** The edited component's value. */
    protected abstract fun componentValue(): Int

    protected abstract fun setComponentValue(value: Int)

    /** Redraws the track for the picked colour. */
    protected abstract fun updateTrack()

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (settingProgress) return
                setComponentValue(progress)
                updateTrack()
                notifyListeners()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    protected fun showColor() {
        settingProgress = true
        progress = componentValue()
        settingProgress = false
        updateTrack()
        notifyListeners()
    }

    private fun notifyListeners() {
        listeners.toList().forEach { it.onColorChanged(this, color, componentValue()) }
    }

    fun addListener(listener: OnColorPickListener<C>) {
        listeners += listener
    }

    fun removeListener(listener: OnColorPickListener<C>) {
        listeners -= listener
    }
}
