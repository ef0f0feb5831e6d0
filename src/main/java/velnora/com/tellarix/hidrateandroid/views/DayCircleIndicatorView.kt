/*
 * Draws one day as a labelled circular progress ring. The progress property turns a fraction of
 * the goal into a rounded percentage and picks the ring colour. setDay sets the label font, label
 * colour, ring fill and dimming for today, other days and future days. The label comes from the
 * XML attribute or from setText.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.FragmentHomeWeekSlotBinding
import kotlin.math.roundToInt

class DayCircleIndicatorView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes : Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Declared before init so setAttributes can already write to the label.
     */
    val binding: FragmentHomeWeekSlotBinding = FragmentHomeWeekSlotBinding.inflate(LayoutInflater.from(context), this)

    init {
        setAttributes(attrs)
    }

    /**
     * Set it as a fraction; the getter returns the ring's stored percentage, so setting 0.756
     * reads back 76.
     */
    var progress: Float
        get() = binding.circleProgressBar.progress
        set(progress) {
            val percentage = progress * 100
            // At 100 percent or more the ring takes the goal colour, below that the water colour.
            val color = ContextCompat.getColor(context, if (percentage >= 100) R.color.goal else R.color.water)
            binding.circleProgressBar.progress = percentage.roundToInt().toFloat()
            binding.circleProgressBar.setForegroundProgressColor(color)
        }

    private fun setAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        // Index 0 of R.styleable.DayCircleIndicatorView holds the day label (string or resource)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DayCircleIndicatorView)
        // A literal string is used first; otherwise the attribute's string resource is read,
        // falling back to R.string.empty.
        val text = attributes.getString(0) ?: context.getString(attributes.getResourceId(0, R.string.empty))
        binding.dayCircleText.text = text
        attributes.recycle()
    }

    fun setDay(isToday: Boolean, isAfterToday: Boolean, isGoalMet: Boolean) {
        val font = ResourcesCompat.getFont(context, if (isToday) R.font.nunito_sans_semi_bold else R.font.nunito_sans_regular)
        val alpha = if (isAfterToday) 0.5f else 1.0f
        // The fill is the goal colour for today with the goal met, water for today otherwise, and
        // transparent for every other day.
        val color = ContextCompat.getColor(context, if (isToday && isGoalMet) R.color.goal else if (isToday) R.color.water else R.color.transparent_background)
        val textColor = ContextCompat.getColor(context, if (isToday) R.color.frost else R.color.text_color)

        binding.dayCircleText.typeface = font
        binding.dayCircleText.setTextColor(textColor)
        // Future days dim both the label and the ring to half opacity.
        binding.dayCircleText.alpha = alpha
        binding.circleProgressBar.alpha = alpha
        binding.circleProgressBar.setFillColor(color)
    }

    fun setText(day: String) {
        binding.dayCircleText.text = day
    }
}
