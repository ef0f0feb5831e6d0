/*
 * A FrameLayout that inflates the current-target tooltip layout into itself when constructed and
 * lets callers set its value text.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import velnora.com.tellarix.hidrateandroid.databinding.TooltipCurrentTargetBinding

class TargetTooltipView : FrameLayout {

  private var binding: TooltipCurrentTargetBinding? = null

  /**
   * A null context throws at the !!. The init block runs after the super call in each constructor,
   * so binding is set before setValue can be called.
   */
  constructor(context: Context?) : super(context!!)

  constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

  init {
    initialize()
  }

  private fun initialize() {

    val layoutInflater = LayoutInflater.from(context)
    binding = TooltipCurrentTargetBinding.inflate(layoutInflater, this, true)
  }

  fun setValue(text: String?) {
    binding?.tvValue?.text = text
  }


}
