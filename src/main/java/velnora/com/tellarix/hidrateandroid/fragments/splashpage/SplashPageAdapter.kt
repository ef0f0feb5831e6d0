/*
 * Shows a fixed set of four feature pages in a RecyclerView, each with a title, a message and a
 * drawable. The list lives in the companion object, so every adapter instance shows the same pages
 * in the same order. The item count and the position lookup both read that list, which keeps
 * positions 0 through 3 in step with its entries.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSplashPageContentBinding
import velnora.com.tellarix.hidrateandroid.extensions.context

class SplashPageAdapter(val context: Activity) : RecyclerView.Adapter<SplashPageAdapter.ViewHolder>() {

    /**
     * One page's content; drawable must be a drawable resource id, as the annotation marks,
     * because it is handed to ContextCompat.getDrawable.
     */
    data class SplashInfo(val title: String, val message: String, @DrawableRes val drawable : Int)

    companion object {
        /**
         * Order here is display order: position 0 binds the first entry.
         */
        val content = listOf<SplashInfo>(

            SplashInfo("40+ Drink Types",
                "Track other popular drink types and see how they impact your hydration goal.",
                R.drawable.ic_splash_page_banner),

            SplashInfo("Hydration Score",
                "A daily hydration score based on how well you hydrate throughout the day.",
                R.drawable.iv_hydration_score),

            SplashInfo(
                "Glow Studio",
                "Create custom glows to match your style, the season or even your favorite team. Works only for TellarixSpark PRO.",
                R.drawable.ic_glow_studio_preview
            ),

            SplashInfo("30+ Colorful Wallpapers",
                "Switch it up, personalize your wallpaper to your style or mood. Select and preview from the growing wallpaper library.",
                R.drawable.iv_custom_wall_paper))


    }

    override fun getItemCount(): Int = content.count()


    /**
     * attachToRoot is false because the RecyclerView adds the row view itself; passing parent
     * still applies its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        FragmentSplashPageContentBinding.inflate(
        LayoutInflater.from(context),
        parent,false))

    class ViewHolder(val binding: FragmentSplashPageContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder, content[position])
    }

    /**
     * Holders are reused, so both texts and the image are set on every bind and nothing from an
     * earlier page stays visible.
     */
    private fun bindView(viewHolder: SplashPageAdapter.ViewHolder, splashInfo : SplashInfo){
        viewHolder.binding.tvSplashTitle.text = splashInfo.title
        viewHolder.binding.tvSplashMessage.text = splashInfo.message
         // The drawable is resolved eagerly through ContextCompat and given to Glide, which scales
         // it with fitCenter into the image view.
         Glide.with(viewHolder.context)
             .load(ContextCompat.getDrawable(viewHolder.context, splashInfo.drawable))
             .fitCenter()
             .into(viewHolder.binding.ivSplashImage)
    }
}
