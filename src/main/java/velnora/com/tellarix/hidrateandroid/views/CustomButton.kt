/*
 * A composite button that inflates a layout holding a label, a background container, an optional
 * icon and a loading spinner, then styles them from XML attributes. The enabled look is carried by
 * the background's alpha: 1 for on and 0.5 for off. setEnabled, setEnabledWithProgress and
 * setFakeEnabled all write that alpha, and isFakeEnabled reads it back, so the visual state can
 * differ from the view's real enabled flag. The companion helper adds a press-to-shrink animation
 * to any view.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import velnora.com.tellarix.hidrateandroid.R

class CustomButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Public so callers can reach the label directly; both setText overloads write to it too.
     */
    val button: TextView
    private val buttonBackground: RelativeLayout
    private val buttonIcon: ImageView
    private val progressBar: ProgressBar

    init {
        // Inflates with attachToRoot true so the layout becomes this view's children and the
        // lookups below find them; setupView must run after these lookups because it writes to
        // those views.
        val view = LayoutInflater.from(context).inflate(R.layout.view_button, this, true)
        button = view.findViewById(R.id.button)
        buttonBackground = view.findViewById(R.id.button_background)
        buttonIcon = view.findViewById(R.id.button_icon)
        progressBar = view.findViewById(R.id.pb_loading)

        setupView(attrs)
    }

    private fun setupView(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButton)
            // Attributes are read by index within the styleable: index 2 as a boolean that swaps
            // in the critical background, index 1 as label text, and index 0 as the icon drawable.
            if (typedArray.getBoolean(2, false)) {
                buttonBackground.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_critical_btn)
            }
            if (typedArray.hasValue(1)) {
                button.text = typedArray.getText(1)
            }
            // The icon is shown only when a drawable is supplied; otherwise it is GONE, so it
            // takes no space in the layout.
            if (typedArray.hasValue(0)) {
                val drawable =
                    typedArray.getDrawable(0)
                buttonIcon.setImageDrawable(drawable)
                buttonIcon.visibility = View.VISIBLE
            } else {
                buttonIcon.visibility = View.GONE
            }
            // Returns the TypedArray to the system; it must not be read after this call.
            typedArray.recycle()
        }
    }

    fun setText(text: String) {
        button.text = text
    }

    fun setText(text: Int) {
        button.text = context.getString(text)
    }

    /**
     * Real enable or disable plus dimming. The spinner is always hidden here, so this also ends
     * any loading state set by setEnabledWithProgress.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttonBackground.alpha = if (enabled) 1F else 0.5F
        progressBar.visibility = View.GONE
    }

    /**
     * Like setEnabled, but a disabled button shows the spinner instead of only dimming; enabling
     * hides the spinner again.
     */
    fun setEnabledWithProgress(enabled: Boolean) {
        super.setEnabled(enabled)
        buttonBackground.alpha = if (enabled) 1F else 0.5F
        progressBar.visibility = if (!enabled) View.VISIBLE else View.GONE
    }

    /**
     * Checks the look, not the enabled flag: after setFakeEnabled(false) the alpha is 0.5, so this
     * returns false even though the button still accepts clicks.
     */
    fun isFakeEnabled(): Boolean {
        return buttonBackground.alpha >= 1F
    }

    /**
     * Changes only the dimming and hides the spinner, leaving isEnabled and click handling
     * untouched.
     */
    fun setFakeEnabled(enabled: Boolean) {
        buttonBackground.alpha = if (enabled) 1F else 0.5F
        progressBar.visibility = View.GONE
    }

    /**
     * Switches between solid and outlined backgrounds with a matching text colour; this replaces
     * any background set from the attributes.
     */
    fun setFilled(filled: Boolean) {
        if (filled) {
            buttonBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_btn)
            button.setTextColor(ContextCompat.getColor(context, R.color.frost))
        } else {
            buttonBackground.background =
                ContextCompat.getDrawable(context, R.drawable.bg_btn_outlined)
            button.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }
    }

    companion object {
        fun applyShrinkAnimation(v: View, scale: Float) {
            // The listener calls the view's own onTouchEvent first so normal click handling still
            // runs, then returns true to mark every event as consumed.
            v.setOnTouchListener { view, event ->
                v.onTouchEvent(event)
                when (event.action) {
                    // On press both axes animate to the given scale over 1000 ms, so a scale of
                    // 0.9 shrinks the view by 10%; on release or cancel both axes return to 1.
                    MotionEvent.ACTION_DOWN -> {
                        val scaleDownX = ObjectAnimator.ofFloat(
                            v, "scaleX", scale
                        )
                        val scaleDownY = ObjectAnimator.ofFloat(
                            v, "scaleY", scale
                        )
                        scaleDownX.duration = 1000
                        scaleDownY.duration = 1000
                        val scaleDown = AnimatorSet()
                        scaleDown.play(scaleDownX).with(scaleDownY)
                        scaleDown.start()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val scaleDownX = ObjectAnimator.ofFloat(
                            v, "scaleX", 1f
                        )
                        val scaleDownY = ObjectAnimator.ofFloat(
                            v, "scaleY", 1f
                        )
                        scaleDownX.duration = 1000
                        scaleDownY.duration = 1000
                        val scaleDown = AnimatorSet()
                        scaleDown.play(scaleDownX).with(scaleDownY)
                        scaleDown.start()
                    }
                }
                true
            }
        }
    }
}
