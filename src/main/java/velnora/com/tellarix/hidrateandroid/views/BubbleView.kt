/*
 * Inflates the bubble layout into this FrameLayout from each constructor, then lets callers set
 * its text and route taps on its container to a listener that dismisses the tooltip.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import velnora.com.tellarix.hidrateandroid.databinding.BubbleViewBinding

/**
 * Content of a tutorial bubble: a text; tapping it dismisses the bubble through the listener.
 */
class BubbleView : FrameLayout {

    interface TooltipViewListener {
        fun onTooltipDismiss()
    }

    private lateinit var binding: BubbleViewBinding

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize()
    }

    private fun initialize() {
        // Passing true attaches the inflated layout to this view. Every constructor runs this, so
        // binding is set before setText or bind can be called.
        binding = BubbleViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(text: String?) {
        binding.text.text = text
    }

    fun bind(tooltipViewListener: TooltipViewListener) {
        // Calling bind again replaces the earlier click listener, so only the latest listener
        // hears a tap.
        binding.container.setOnClickListener { tooltipViewListener.onTooltipDismiss() }
    }
}
