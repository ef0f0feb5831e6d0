/*
 * Custom FrameLayout that inflates its own layout and shows either the save, purchase or error
 * child depending on a PurchaseFlowState. Taps go to a ButtonClick callback registered through
 * setCallback. Both the binding and the callback are released when the view leaves the window.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.tellarix.exhaustive
import com.tellarix.iap.PurchaseFlowState

import velnora.com.tellarix.hidrateandroid.databinding.GlowStudioButtonBinding

class GlowStudioButton : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Inflated and attached to this view at construction. This initializer is declared before the
     * init block, so it runs first, and the binding exists when init() installs the listeners.
     */
    private var _binding: GlowStudioButtonBinding? =
        GlowStudioButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Throws once onDetachedFromWindow has nulled the backing field, so no state change may be
     * applied after detach.
     */
    private val binding: GlowStudioButtonBinding
        get() = _binding!!

    init {
        init()
    }

    private fun init() = binding.apply {
        glowStudioPurchasedButtonLayout.setOnClickListener {
            buttonClick?.saveClicked()
        }

        // The purchase tap notifies the callback and then shows the spinner at once, without
        // waiting for any purchase result.
        glowStudioNeedsToPurchaseLayout.setOnClickListener {
            buttonClick?.purchaseClicked()
            //animate to loading
            setButtonStateFromPurchaseFlowState(PurchaseFlowState.Loading)
        }
    }

    /**
     * This null initializer runs after the init block. That is harmless because the listeners only
     * read the field when a tap happens.
     */
    private var buttonClick:ButtonClick? = null

    fun setCallback(buttonClick: ButtonClick){
        this.buttonClick = buttonClick
    }

    fun setButtonStateFromPurchaseFlowState(state: PurchaseFlowState) {
        binding.apply {
            when (state) {
                is PurchaseFlowState.Loading -> {
                    // The child is chosen by looking up its index, so the order of children in the
                    // layout does not matter.
                    glowStudioButtonBaseLayout.displayedChild =
                        glowStudioButtonBaseLayout.indexOfChild(glowStudioNeedsToPurchaseLayout)
                    glowStudioNeedsToPurchaseText.visibility = View.GONE
                    glowStudioNeedsToPurchaseProgress.visibility = View.VISIBLE
                }
                is PurchaseFlowState.NotPurchased -> {
                    glowStudioButtonBaseLayout.displayedChild =
                        glowStudioButtonBaseLayout.indexOfChild(glowStudioNeedsToPurchaseLayout)
                    glowStudioNeedsToPurchaseText.visibility = View.VISIBLE
                    glowStudioNeedsToPurchaseProgress.visibility = View.GONE
                }
                is PurchaseFlowState.Error -> {
                    // Error only switches the displayed child. The text and spinner visibilities
                    // are left as an earlier state set them.
                    glowStudioButtonBaseLayout.displayedChild =
                        glowStudioButtonBaseLayout.indexOfChild(glowStudioErrorButtonLayout)

                }
                is PurchaseFlowState.Purchased -> {
                    glowStudioButtonBaseLayout.displayedChild =
                        glowStudioButtonBaseLayout.indexOfChild(glowStudioPurchasedButtonLayout)
                    // Clears any save spinner and shows the save label again.
                    glowStudioSaveButtonText.visibility = View.VISIBLE
                    glowStudioSaveButtonProgress.visibility = View.GONE
                }
            }.exhaustive
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the view binding and the callback. Any later click or state call would find them
        // null.
        _binding = null
        buttonClick = null
    }
}
