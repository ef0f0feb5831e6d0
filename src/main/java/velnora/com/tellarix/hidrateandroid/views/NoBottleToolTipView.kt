package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import velnora.com.tellarix.hidrateandroid.databinding.NoBottleTooltipBinding

/**
 * Content of the home screen tooltip shown while the user has no bottle, with its add and buy
 * bottle buttons; tapping it dismisses it through the listener.
 */
class NoBottleToolTipView : FrameLayout {

    interface TooltipViewListener {
        fun onTooltipDismiss()
    }

    private lateinit var binding: NoBottleTooltipBinding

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
        // no_bottle_tooltip is a merge layout, so its views become children of this view.
        binding = NoBottleTooltipBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bind(tooltipViewListener: TooltipViewListener) {
        binding.container.setOnClickListener { tooltipViewListener.onTooltipDismiss() }
    }
}
