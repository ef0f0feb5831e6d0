/*
 * Builds the smaller outline button from the view_button_outline layout and styles it from the
 * CustomButton XML attributes. The init block inflates the layout into this RelativeLayout, binds
 * label, background and icon, and runs setupView once; afterwards only setText and setEnabled
 * change it.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import velnora.com.tellarix.hidrateandroid.R

class CustomSmallOutlineButton @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes : Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    private val buttonIcon: ImageView
    private val buttonBackground: RelativeLayout
    val button: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_button_outline, this, true)
        button = view.findViewById(R.id.button)
        buttonBackground = view.findViewById(R.id.button_background)
        buttonIcon = view.findViewById(R.id.button_icon)
        // setupView writes to the three views found above, so it has to run after them.
        setupView(attrs)
    }

    private fun setupView(attrs: AttributeSet?) {
        // With no attributes, as when created in code, nothing here is applied and the inflated
        // defaults remain.
        if (attrs == null) return

        // Indices into R.styleable.CustomButton: 0 = icon, 1 = text, 2 = destructive flag
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomButton)
        if (attributes.getBoolean(2, false)) {
            buttonBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_critical_btn)
        }
        // Without a text attribute the layout's own label text is kept.
        if (attributes.hasValue(1)) {
            button.text = attributes.getText(1)
        }
        // The icon is shown only when an icon attribute is given, and hidden otherwise.
        if (attributes.hasValue(0)) {
            val drawable = attributes.getDrawable(0)
            buttonIcon.setImageDrawable(drawable)
            buttonIcon.visibility = View.VISIBLE
        } else {
            buttonIcon.visibility = View.GONE
        }
        // Must follow every attribute read above.
        attributes.recycle()
    }

    fun setText(text: String) {
        button.text = text
    }

    fun setText(text: Int) {
        button.text = context.getString(text)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled buttons draw their background at half opacity; the label and icon keep full
        // opacity.
        buttonBackground.alpha = if (enabled) 1.0f else 0.5f
    }
}
