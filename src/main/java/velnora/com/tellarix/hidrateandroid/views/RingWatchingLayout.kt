/*
 * Places friend avatars and a goal marker around a circle and positions each child by hand with
 * measure and layout, at an angle derived from a percentage. onMeasure stores the inner size, and
 * onLayout derives the base radius from the smaller side. For that reason setWatching and
 * addGoalTarget draw nothing before a measure pass. Angles run clockwise from the top. Avatars are
 * tagged with the friend id, so a later setWatching call replaces a friend's avatar instead of
 * adding a second one.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.tellarix.networking.models.social.ActiveFriend

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner.FriendInteraction
import velnora.com.tellarix.hidrateandroid.jvm_extensions.toRoundedOunces
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.Util

import java.util.Calendar

import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class RingWatchingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(
    context,
    attrs,
    defStyleAttr
) {

  /**
   * Inner width and height from the last onMeasure, with padding excluded. Both stay 0 until the
   * first measure, which makes setWatching and addGoalTarget return early.
   */
  private var viewWidth = 0
  private var viewHeight = 0
  private var mBaseRadius = 0F
  private var mCircleSeparation = 0f

  init {
    build()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)
    val heightSize = MeasureSpec.getSize(heightMeasureSpec)
    viewWidth = widthSize - paddingLeft - paddingRight
    viewHeight = heightSize - paddingTop - paddingBottom
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  /**
   * This does not call super, so children are never laid out here; their bounds come only from
   * setWatching and addGoalTarget. It subtracts two separations, 1.25 avatar sizes and 8dp from
   * half the smaller side. With a 1000px side, 100px avatars and density 2 that is 500 - (24 + 125
   * + 16) = 335. Until this runs, mBaseRadius is 0.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val circleDiameter = (r - l).coerceAtMost(b - t)
    val avatarSize = resources.getDimensionPixelSize(R.dimen.ring_avatar_size_large)
    val currentAvatarOffset = mCircleSeparation * 2 + avatarSize * 1.25F + (8 * context.resources.displayMetrics.density)
    mBaseRadius = circleDiameter / 2 - currentAvatarOffset
  }

  fun clear() {
    removeAllViews()
  }

  private fun build() {
    mCircleSeparation = (6 * context.resources.displayMetrics.density)
  }

  fun setWatching(
      watchedFriends: List<ActiveFriend>,
      friendInteraction: FriendInteraction,
  ) {

    if(viewWidth <= 0 || viewHeight <= 0) return

    val currentAngles = arrayListOf<Int>()
    val avatarSize = resources.getDimensionPixelSize(R.dimen.ring_avatar_size_large)
    // Radius for avatar centres, which adds back two separations and 0.9 avatar sizes. With the
    // numbers above it is 335 + 24 + 90 = 449, that is half the side minus 0.35 avatar sizes and
    // 8dp.
    val currentAvatarOffset = mBaseRadius + mCircleSeparation * 2 + avatarSize * 0.9F

    var noProgressCount = 0

    watchedFriends.forEach { friend ->

      var totalPercentage = friend.todayPercentage().toInt()

      // Remove any avatar already shown for this friend.
      val firstViewWithName = findViewWithTag<View>(friend.objectId)
      if (firstViewWithName != null) {
        removeView(firstViewWithName)
      }
      val ringAvatar = RingAvatarView(context)
      ringAvatar.bind(
          friend,
          totalPercentage
      )
      ringAvatar.alpha = 0F

      // zeroCount is the number of zero-progress friends placed before this one, because the
      // counter is only incremented further down.
      ringAvatar.zeroCount = noProgressCount

      // Wraps values of 100 and above: 150 becomes 50, and exactly 100 becomes 0, which is then
      // handled like no progress.
      if (totalPercentage >= 100) {
        totalPercentage %= 100
      }

      val clampPercentage = 100.coerceAtMost(totalPercentage)
      val angle = 90
      // Maps progress clockwise from the top: 0% gives 90, 25% gives 0, 50% gives 270 and 75%
      // gives 180. Adding 360 keeps the value non-negative before the modulo.
      var angleForDisplay = ((angle - 360f * (clampPercentage / 100f) + 360) % 360).roundToInt()

      // If the angle is already taken, step back 6 degrees until a free one is found.
      if (clampPercentage != 0) {
        while (angleForDisplay in currentAngles) {
          angleForDisplay -= 6
        }
      }

      // A second friend at 25% ends up at -6 degrees and a third at -12. Collisions are only
      // checked among friends of this one call.
      val finalAngleRounded = angleForDisplay

      if (clampPercentage != 0 || 0 !in currentAngles) {
        currentAngles.add(finalAngleRounded)
      }

      // Screen y grows downward, so y is subtracted from the centre below, and 90 degrees lands
      // straight above it.
      val x = currentAvatarOffset * cos(Math.toRadians(finalAngleRounded.toDouble())).toFloat()
      val y = currentAvatarOffset * sin(Math.toRadians(finalAngleRounded.toDouble())).toFloat()
      val left = viewWidth / 2 + x
      val top = viewHeight / 2 - y
      ringAvatar.tag = friend.objectId

      // Avatars without progress share the same spot, so each one after the
      // first is shifted up by 10 pixels.
      if (clampPercentage == 0) {
        noProgressCount++
      }

      val finalLeft = left.toInt()
      // With three zero-progress friends the upward offsets are 0, 10 and 20 pixels.
      val finalTop = if (clampPercentage == 0) top.toInt() - ((noProgressCount - 1) * 10) else top.toInt()

      // Avatars without progress are placed behind the others.
      if (clampPercentage == 0) {
        addView(ringAvatar, 0)
      } else {
        addView(ringAvatar)
      }

      // The avatar is measured to exactly the avatar size and laid out centred on (finalLeft,
      // finalTop), because onLayout never positions children.
      ringAvatar.measure(
          MeasureSpec.makeMeasureSpec(
              avatarSize,
              MeasureSpec.EXACTLY
          ),
          MeasureSpec.makeMeasureSpec(
              avatarSize,
              MeasureSpec.EXACTLY
          )
      )
      val width = avatarSize / 2
      val height = avatarSize / 2
      ringAvatar.layout(
          finalLeft - width,
          finalTop - height,
          finalLeft + width,
          finalTop + height
      )

      ringAvatar.setOnClickListener { friendInteraction.friendClicked(friend) }
    }
  }

  /**
   * Each call adds a new marker without removing earlier ones. The marker radius is half of
   * targetWidth minus 9.5dp, rounded to whole pixels.
   */
  fun addGoalTarget(
      currentDay: TellarixDay,
      targetWidth: Int,
  ) {
    if(viewWidth <= 0 || viewHeight <= 0) return
    
    val r = resources
    val targetView = GoalTargetView(context)
    val targetSize = r.getDimensionPixelSize(R.dimen.goal_target_size)
    
    val currentAvatarOffset = targetWidth / 2f - 0 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.5f, r.displayMetrics).toInt().toFloat()
    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, r.displayMetrics).toInt()
    val arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, r.displayMetrics).toInt()
    val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, r.displayMetrics).toInt()
    
    val currentHourlyGoals = currentDay.getHourlyGoalsObject(currentDay.hourlyGoals)
    // Uses the hourly schedule when it has goals, which gives the amount expected by now, and
    // otherwise the utility's value. Either way the result is an amount: it is divided by the day
    // goal below and shown in ml or oz.
    val targetPercentage = if(currentHourlyGoals != null) {
      if(currentHourlyGoals.goals != null) {
        getCurrentGoalForDay(currentDay)
      } else {
        Util.getGoalPercentageForDay(currentDay).toFloat()
      }
    } else {
      Util.getGoalPercentageForDay(currentDay).toFloat()
    }
    // Converts to a percent capped at 100: 1200 of a 2400 goal gives 50, which places the marker
    // at 270 degrees. A zero day goal yields infinity or NaN, and both leave 100.
    val goal = 100f.coerceAtMost(targetPercentage / currentDay.goal.toFloat() * 100).roundToInt()
    targetView.bind(goal)
    val angle = 90
    val currentAngle = (angle - 360f * (goal / 100f) + 360) % 360
  
    val x = currentAvatarOffset * cos(Math.toRadians(currentAngle.roundToInt().toDouble())).toFloat()
    val y = currentAvatarOffset * sin(Math.toRadians(currentAngle.roundToInt().toDouble())).toFloat()
    val left = viewWidth / 2 + x
    val top = viewHeight / 2 - y
  
    val finalLeft = left.toInt()
    val finalTop = top.toInt()
    
  
    addView(targetView)
    targetView.measure(
        MeasureSpec.makeMeasureSpec(
            targetSize,
            MeasureSpec.EXACTLY
        ),
        MeasureSpec.makeMeasureSpec(
            targetSize,
            MeasureSpec.EXACTLY
        )
    )
  
    val finalWidth = targetSize / 2
    val height = targetSize / 2
    targetView.layout(
        finalLeft - finalWidth,
        finalTop - height,
        finalLeft + finalWidth,
        finalTop + height
    )
  
    targetView.setOnClickListener {
      val currentUser = User.getCurrentUser()!!
      val isMetric: Boolean = currentUser.isFluidInMetric
      
      val targetText = if(isMetric){
        targetPercentage.roundToInt().toString()
      } else {
        targetPercentage.toRoundedOunces(false)
      }
      
      val descText = context.getString(
          R.string.current_goal_text,
          targetText,
          (if (isMetric) "ml" else "oz")
      )
      
      
      val customView = TargetTooltipView(context)
      customView.setValue(descText)
  
      val tooltip = ViewTooltip.on(targetView)
          .color(ContextCompat.getColor(context, R.color.text_color_inverse))
          .distanceWithView(0)
          .padding(
          padding,
          padding,
          padding,
          padding
      )
          .customView(customView)
          .autoHide(true, 3000)
          .withShadow(false)
          .arrowHeight(arrowHeight)
          .arrowWidth(arrowHeight)
          .corner(corner)
          .text(descText)
          .textColor(
          ContextCompat.getColor(
              context,
              R.color.text_color
          )
      )
          .position(ViewTooltip.Position.TOP)
          .align(ViewTooltip.ALIGN.CENTER)
          
  
      tooltip?.show()
    }
    
  
  }
  
  companion object {
  /**
   * Returns the expected intake so far today, with each earlier hour's goal counted in full. At
   * 14:30 with 100 per hour that is 14 × 100 + 0.5 × 100 = 1450, and a null hourly goal adds 0.
   * Returns 0 for a null day, for a day other than today, or when there is no current user.
   */
  fun getCurrentGoalForDay(currentDay: TellarixDay?): Float {
    var total = 0f
    
    if(currentDay != null && currentDay.isToday && User.getCurrentUser() != null){
      val currentCal = Calendar.getInstance()
      val currentHour = currentCal.get(Calendar.HOUR_OF_DAY)
      val currentMin = currentCal.get(Calendar.MINUTE) % 60 / 60f
      val hourlyGoals = currentDay.getHourlyGoalsObject(currentDay.hourlyGoals)
      val iterations = hourlyGoals.goals
      iterations?.forEachIndexed { index, hourlyGoal -> //The current hour counts only in proportion to the minutes passed.
        if(index <= currentHour) {
          val percentOfCurrentHour = if (index == currentHour) currentMin else 1f
          total += (hourlyGoal.goal ?: 0f) * percentOfCurrentHour
        }
      }
      
    }
    
    return total
  
  }
  }
}
