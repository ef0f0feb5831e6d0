/*
 * Inflates the tooltip layout into itself from whichever constructor runs, and declares
 * TooltipViewListener for dismissal callbacks.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import velnora.com.tellarix.hidrateandroid.databinding.HydrationInfoTooltipBinding

class HydrationTooltipView : FrameLayout {

    interface TooltipViewListener {
        fun onTooltipDismiss()
    }

    /**
     * The context is force-unwrapped, so passing null throws before the superclass is built.
     */
    constructor(context: Context?) : super(context!!) {
        initialize()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initialize()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initialize()
    }

    /**
     * Every constructor calls initialize, so binding is set before any other method can run.
     */
    private lateinit var binding: HydrationInfoTooltipBinding

    private fun initialize() {
        binding = HydrationInfoTooltipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(text: String?) {

    }

    fun bind(tooltipViewListener: TooltipViewListener) {

    }
}
