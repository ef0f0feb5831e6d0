/*
 * Shows one page per upsell type in a RecyclerView-backed pager. Each page inflates a view binding
 * and sets Compose content on its root, which renders an UpsellView with 16dp horizontal padding.
 * The page order comes from a fixed list of four types that can be shuffled once when the adapter
 * is built.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.databinding.ViewPagerComposeContentBinding
import velnora.com.tellarix.hidrateandroid.ui.compose.UpsellType
import velnora.com.tellarix.hidrateandroid.ui.compose.UpsellView

class UpsellAdapter(
    val context: Activity,
    shuffle: Boolean = false
) : RecyclerView.Adapter<UpsellAdapter.ViewHolder>() {

    val types = listOf(
        UpsellType.DRINK_TYPES,
        UpsellType.GLOW_STUDIO,
        UpsellType.HYDRATION_SCORE,
        UpsellType.WALLPAPER
    )

    /**
     * The list is shuffled only once, here, so every later bind and count reads the same order,
     * and a position keeps its type while the adapter lives.
     */
    val content = if (shuffle) {
        types.shuffled()
    } else types

    class ViewHolder(val binding: ViewPagerComposeContentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewPagerComposeContentBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder, content[position])
    }

    private fun bindView(viewHolder: ViewHolder, type: UpsellType) {
        // Each bind sets the content again, so a recycled holder shows the type for its new
        // position.
        viewHolder.binding.root.setContent {
            UpsellView(upsellType = type, modifier = Modifier.padding(horizontal = 16.dp))
        }
    }

    override fun getItemCount() = content.count()
}
