/*
 * Shows three fixed, text-only reviews in a RecyclerView, each a title and a message. Unlike the
 * feature pages, the list is a private per-instance field. The item count and the position lookup
 * both read it, so positions 0 through 2 map to the entries in order.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSplashPageReviewBinding

class SplashPageReviewAdapter(val context: Activity) :
    RecyclerView.Adapter<SplashPageReviewAdapter.ViewHolder>() {

    data class ReviewInfo(val title: String, val message: String)

    private val reviews = listOf<ReviewInfo>(
        ReviewInfo(
            "Drink Types",
            "I really liked the fact that I could add more drink options, I have always wanted this."
        ),
        ReviewInfo(
            "Wallpapers",
            "I love being able to change my wallpaper, add all different types of drinks, and create my own glows."
        ),
        ReviewInfo(
            "Hydration Score",
            "The hydration score has helped me drink more consistently throughout the day and made it easier to meet my hydration goals than before."
        ),

    )


    /**
     * attachToRoot is false since the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        FragmentSplashPageReviewBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
    )


    class ViewHolder(val binding: FragmentSplashPageReviewBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder, reviews[position])
    }

    override fun getItemCount(): Int = reviews.count()


    /**
     * The review layout's text views use the ids tvSplashTitle and tvSplashMessage; both are
     * rewritten on each bind because holders are reused.
     */
    private fun bindView(viewHolder: ViewHolder, reviewInfo: ReviewInfo) {
        viewHolder.binding.tvSplashTitle.text = reviewInfo.title
        viewHolder.binding.tvSplashMessage.text = reviewInfo.message
    }

}
