/*
 * Shows a horizontally scrolling list of wallpapers and passes taps to a caller-supplied handler
 * as profile actions. On construction it inflates its layout, connects the list to a lazily built
 * adapter and marks a starting selection. It then asks WallpaperModel for wallpapers and submits
 * the built-in defaults followed by the loaded ones. Taps go from the adapter's listener through
 * onWallpaperSelected, which checks isPremium before choosing an action.
 */
package velnora.com.tellarix.hidrateandroid.views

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
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.wallpaper.Wallpaper
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperAdapter
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperModel
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperResponse

class WallpapersView @JvmOverloads constructor(
    context: Context,
    private val isPremium: Boolean,
    private val actionHandler: (ProfileViewModel.ProfileAction) -> Unit,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Declared above the init block so the inflated views already exist when init sets up the
     * list.
     */
    val binding: ViewWallpapersBinding =
        ViewWallpapersBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Built on first use, which is the adapter assignment in init. It gets the same isPremium flag
     * that the tap check below uses.
     */
    private val adapter: WallpaperAdapter by lazy {
        WallpaperAdapter(
            false,
            isPremium,
            object : WallpaperAdapter.OnItemClickListener {
                override fun callback(wallpaper: Wallpaper, background: Drawable) {
                    onWallpaperSelected(wallpaper, background)
                }
            }
        )
    }

    /**
     * A non-premium user tapping a premium wallpaper gets ShowPremium instead of a click. For
     * example, isPremium false with it.premium true gives ShowPremium, while flipping either flag
     * gives WallpaperClicked(it). A null wallpaper is reported as WallpaperClicked(null).
     */
    private fun onWallpaperSelected(wallpaper: Wallpaper?, bitmap: Drawable?) {
        wallpaper?.let {
            if (!isPremium && it.premium) {
                actionHandler(ProfileViewModel.ProfileAction.ShowPremium)
            } else {
                actionHandler(ProfileViewModel.ProfileAction.WallpaperClicked(it))
            }
        } ?: run {
            actionHandler(ProfileViewModel.ProfileAction.WallpaperClicked(null))
        }
    }

    private fun loadWallpapers(context: Context, listener: WallpaperModel.WallpaperListener) {
        WallpaperModel.getWallpapers(context, listener)
    }

    init {
        // Dividers between the list's items use recyler_spacing when that drawable resolves. If
        // getDrawable returns null, the decoration keeps its own default.
        val mDividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        ContextCompat.getDrawable(context, R.drawable.recyler_spacing)?.let {
            mDividerItemDecoration.setDrawable(it)
        }
        with(binding) {
            rvWallpaper.adapter = adapter
            rvWallpaper.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvWallpaper.addItemDecoration(mDividerItemDecoration)
        }

        // The selection is set before any list is submitted. A saved wallpaper wins; otherwise the
        // default night or day wallpaper is chosen by the system dark mode.
        val currentWallpaper = SharedPreferencesUtil.getCurrentWallpaper(context)
        if (currentWallpaper != null) {
            adapter.selectedWallpaperId = currentWallpaper.id
            adapter.selectedWallpaper = currentWallpaper
        } else if (WallpaperModel.isSystemDarkMode(context)) {
            val nightWallpaper = Wallpaper.defaultNightWallpaper
            adapter.selectedWallpaperId = nightWallpaper.id
            adapter.selectedWallpaper = nightWallpaper
        } else {
            val dayWallpaper = Wallpaper.defaultDayWallpaper
            adapter.selectedWallpaperId = dayWallpaper.id
            adapter.selectedWallpaper = dayWallpaper
        }

        loadWallpapers(context, object : WallpaperModel.WallpaperListener {
            override fun onComplete(response: WallpaperResponse) {
                val defaultWallpapers = Wallpaper.getDefaultWallpapers()
                val defaultNames = defaultWallpapers.map { it.name }
                // Loaded wallpapers not named like a default one, ordered and unique by id, follow the defaults
                val responseWallpapers = response.wallpapers
                    .filterNot { it.name in defaultNames }
                    .sortedBy { it.order ?: 0 }
                    .distinctBy { it.id }
                // Example: defaults [A, B] and response [B, C(order 3, id 5), D(order null, id 5)]
                // give [A, B, D]. B is dropped by name, D sorts before C as order 0, and
                // distinctBy keeps the first entry per id.
                val wallpapers = defaultWallpapers + responseWallpapers
                adapter.submitList(wallpapers)
            }
        })
    }
}
