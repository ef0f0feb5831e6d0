/*
 * Draws a friend's avatar on a ring, rotating a drop marker by the friend's progress percent. bind
 * stores the friend and percent and sets the rotations and tint. It then either loads
 * profileImageUrl with Glide or shows initials at once. animateIn fades the view in only after
 * that outcome is known, and zeroCount, set by the caller, dims avatars that have zero progress.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tellarix.networking.models.social.ActiveFriend

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.WatchingViewAvatarBinding
import velnora.com.tellarix.hidrateandroid.utils.Util

class RingAvatarView : FrameLayout {

    var percent: Int = 0
    var zeroCount: Int = 0

    /**
     * Every constructor sets this, so the non-null assertions below hold after construction.
     */
    private var binding: WatchingViewAvatarBinding? = null
    private var friendDetailsObject: ActiveFriend? = null

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        val inflater = LayoutInflater.from(context)
        // The two-argument inflate attaches the layout directly to this view.
        binding = WatchingViewAvatarBinding.inflate(inflater, this)
    }

    fun animateIn() {
        // Each call restarts from fully transparent and fades over one second.
        alpha = 0f
        if(percent != 0) {
            animate().alpha(1f).setDuration(1000).start()
        } else {
            // With zero progress, the target alpha drops by 0.2 for each zeroCount past the first
            // and is capped at 1. A zeroCount of 1 gives 1.0 and 3 gives 0.6, while 0 would give
            // 1.2 and is capped to 1.
            animate().alpha((1 - ((zeroCount - 1) * 0.2)).toFloat().coerceAtMost(1f)).setDuration(1000).start()
        }
    }

    fun bind(friendDetailsObject: ActiveFriend, percent: Int) {
        this.percent = percent
        // Percent maps to degrees at 3.6 per point, so 25 turns the drop 90 degrees. The image and
        // initials turn by the opposite amount so they stay upright.
        binding!!.drop.rotation = percent * 3.6f
        binding!!.avatarImage.rotation = percent * -3.6f
        binding!!.avatarInitials.rotation = percent * -3.6f
        // At 100 or above the marker is tinted with the goal color, while lower values leave its
        // current tint as it is.
        if(percent >= 100) {
            binding!!.marker.setColorFilter(context.resources.getColor(R.color.goal), PorterDuff.Mode.MULTIPLY)
        }

        this.friendDetailsObject = friendDetailsObject

        if(!TextUtils.isEmpty(friendDetailsObject.profileImageUrl)) {
            binding!!.avatarInitials.visibility = View.GONE
            Glide.with(context).load(friendDetailsObject.profileImageUrl).listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    animateIn()
                    // Returning false lets Glide set the loaded image into the target as usual.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    // When the load fails, the initials take the place of the image, so the view
                    // still shows something before it fades in.
                    binding!!.avatarInitials.visibility = View.VISIBLE
                    binding!!.avatarInitials.text = Util.getInitials(friendDetailsObject.name)
                    animateIn()
                    return false
                }
            }).into(binding!!.avatarImage)
        } else {
            binding!!.avatarInitials.visibility = View.VISIBLE
            binding!!.avatarInitials.text = Util.getInitials(friendDetailsObject.name)
            animateIn()
        }
    }
}
