package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import velnora.com.tellarix.hidrateandroid.databinding.BubbleAdViewBinding

/**
 * The ad bubble over the main screen: an ad image and a close button that hides the bubble.
 */
class BubbleAdView : FrameLayout {

    private lateinit var binding: BubbleAdViewBinding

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
        binding = BubbleAdViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.close.setOnClickListener { visibility = View.GONE }
    }
}
