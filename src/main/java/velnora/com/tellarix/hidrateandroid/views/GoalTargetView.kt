package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import velnora.com.tellarix.hidrateandroid.databinding.GoalTargetViewBinding

/**
 * The marker on the home ring that shows where the drinking target for now lies.
 */
class GoalTargetView : FrameLayout {

    private lateinit var binding: GoalTargetViewBinding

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
        // goal_target_view is a merge layout, so its views become children of this view.
        binding = GoalTargetViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Turns the drop to point along the ring at the goal's percentage: each percent is 3.6°, so
     * 25% is a quarter turn, as for the friends' avatars on the ring.
     */
    fun bind(goal: Int) {
        binding.drop.rotation = goal * 3.6f
    }
}
