/*
 * Shows a horizontal strip of wallpapers and reports the user's picks through actionHandler. At
 * construction it wires WallpaperAdapter into the RecyclerView and marks the saved wallpaper as
 * selected. With nothing saved, it selects the day or night default that matches system dark mode.
 * It then loads the catalogue from WallpaperModel and submits it sorted.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ViewWallpapersBinding
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel.ProfileAction
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

/**
 * isPremium and actionHandler come before the optional attrs, so every generated overload still
 * needs them, and no (Context, AttributeSet) constructor exists for XML inflation.
 */
class WallpapersView @JvmOverloads constructor(
    context: Context,
    private val isPremium: Boolean,
    private val actionHandler: (ProfileAction) -> Unit,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {
    val binding = ViewWallpapersBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter: WallpaperAdapter by lazy {
        WallpaperAdapter(
            invertColors = false,
            isPremium = isPremium,
            onWallpaperSelected = { wallpaper, drawable ->
                onWallpaperSelected(wallpaper, drawable)
            },
        )
    }

    init {
        // If the spacing drawable can't be loaded, the decoration keeps its default divider.
        val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        ContextCompat.getDrawable(context, R.drawable.recyler_spacing)?.let {
            decoration.setDrawable(it)
        }

        binding.rvWallpaper.adapter = adapter
        binding.rvWallpaper.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWallpaper.addItemDecoration(decoration)

        // The selection is set before any list is submitted, so the first bind already shows it
        // highlighted.
        SharedPreferencesUtil.getCurrentWallpaper(context)?.let {
            adapter.selectedWallpaperId = it.id
            adapter.selectedWallpaper = it
        } ?: run {
            if (WallpaperModel.isSystemDarkMode(context)) {
                Wallpaper.defaultNightWallpaper.let {
                    adapter.selectedWallpaperId = it.id
                    adapter.selectedWallpaper = it
                }
            } else {
                Wallpaper.defaultDayWallpaper.let {
                    adapter.selectedWallpaperId = it.id
                    adapter.selectedWallpaper = it
                }
            }
        }

        loadWallpapers(context, object : WallpaperModel.WallpaperListener {
            override fun onComplete(response: WallpaperResponse) {
                // Sort by display order (missing order counts as 0), keeping the first wallpaper per id
                val sortedWallpapers = response.wallpapers
                    .sortedBy { wallpaper -> wallpaper.order.takeIf { it != null } ?: 0 }
                // sortedBy is stable, so the first entry kept for each id has the lowest order;
                // for example, A(2), B(null), A(1) sorts to B, A(1), A(2) and is submitted as B,
                // A(1).
                adapter.submitList(sortedWallpapers.distinctBy { it.id })
            }
        })
    }

    /**
     * A premium wallpaper picked by a non-premium user only triggers ShowPremium and never reaches
     * WallpaperClicked.
     */
    private fun onWallpaperSelected(wallpaper: Wallpaper?, drawable: Drawable?) {
        wallpaper?.let {
            if (!isPremium && wallpaper.premium) {
                actionHandler(ProfileAction.ShowPremium)
            } else {
                actionHandler(ProfileAction.WallpaperClicked(wallpaper))
            }
        } ?: run {
            actionHandler(ProfileAction.WallpaperClicked(null))
        }
    }

    private fun loadWallpapers(context: Context, listener: WallpaperModel.WallpaperListener) {
        WallpaperModel.getWallpapers(context, listener)
    }
}
