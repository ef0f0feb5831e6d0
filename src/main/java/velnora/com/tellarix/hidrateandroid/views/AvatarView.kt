/*
 * Each bind overload reduces its source to a name and an image URL for show; the URL-only overload
 * passes no name. show always sets the initials. It then either clears the image and shows the
 * initials, or hides them while Glide loads the picture and brings them back only if the load
 * fails. Every constructor inflates the binding, so it is ready before any bind call.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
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
import com.tellarix.networking.models.social.PendingFriendRequest

import velnora.com.tellarix.hidrateandroid.api.models.FriendDetailsObject
import velnora.com.tellarix.hidrateandroid.databinding.ViewAvatarBinding
import velnora.com.tellarix.hidrateandroid.objects.AddFriendItem
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.Util

/**
 * A round avatar: the person's picture when there is an image URL that loads, otherwise their
 * initials.
 */
class AvatarView : FrameLayout {

    private lateinit var binding: ViewAvatarBinding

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
        // view_avatar is a merge layout, so its views become children of this view.
        binding = ViewAvatarBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bind(user: User?) {
        show(user?.name, user?.profileImage?.url)
    }

    fun bind(friend: FriendDetailsObject?, borderWidth: Int) {
        // Only this overload sets the border width, and it stays on the image for later bind calls
        // of any kind.
        binding.avatarImage.borderWidth = borderWidth
        show(friend?.name, friend?.profileImageUrl)
    }

    fun bind(friend: ActiveFriend) {
        show(friend.name, friend.profileImageUrl)
    }

    fun bind(request: PendingFriendRequest) {
        show(request.name, request.profileImageUrl)
    }

    fun bind(item: AddFriendItem) {
        show(item.name, item.avatar)
    }

    /**
     * An image without a name, such as a challenge icon.
     */
    fun bind(imageUrl: String?) {
        show(null, imageUrl)
    }

    private fun show(name: String?, imageUrl: String?) {
        // The initials are set even when a picture will show, so they are ready if the load fails;
        // a null or blank name gives an empty string.
        binding.avatarInitials.text = Util.getInitials(name)
        if (TextUtils.isEmpty(imageUrl)) {
            // Clearing cancels a load still running for an earlier URL, so its picture cannot land
            // after the view has switched to initials.
            Glide.with(context).clear(binding.avatarImage)
            binding.avatarImage.setImageDrawable(null)
            binding.avatarInitials.visibility = View.VISIBLE
            return
        }
        // The initials stay hidden unless the picture fails to load.
        binding.avatarInitials.visibility = View.GONE
        Glide.with(context).load(imageUrl).listener(object : RequestListener<Drawable> {
            // Returning false lets Glide put the drawable into the view itself.
            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
            ): Boolean = false

            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves Glide's own failure handling for the target in place as
                // well.
                binding.avatarInitials.visibility = View.VISIBLE
                return false
            }
        }).into(binding.avatarImage)
    }
}
