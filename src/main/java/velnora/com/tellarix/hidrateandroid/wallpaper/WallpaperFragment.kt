/*
 * Lets the user pick a wallpaper from a horizontal list, preview it behind a light or dark
 * home-screen mock-up, and either save it or open the upgrade screen when it is a locked premium
 * item. On setup, the preview shows the stored wallpaper, or the day or night default when none is
 * stored. Then the view model's loaded list is merged with the defaults and handed to the adapter.
 * Adapter clicks flow into onWallpaperSelected, which updates the preview and the save button.
 * Selection state lives in the adapter's selectedWallpaperId and selectedWallpaper, which the save
 * path reads.
 */
package velnora.com.tellarix.hidrateandroid.wallpaper

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellarix.iap.BillingRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.bus.events.SetBottomNavSelectedItemEvent
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsWallpaperBinding
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class WallpaperFragment : Hilt_WallpaperFragment() {
    @Inject
    lateinit var billingRepository: BillingRepository

    lateinit var binding: FragmentSettingsWallpaperBinding

    private val viewModel: WallpaperViewModel by viewModels()

    /**
     * Built lazily because billingRepository is only injected after attach. The premium flag is
     * captured once here and refreshed in onResume.
     */
    private val adapter: WallpaperAdapter by lazy {
        WallpaperAdapter(true, billingRepository.ifUserHasPremium, object: WallpaperAdapter.OnItemClickListener {
            override fun callback(wallpaper: Wallpaper, background: Drawable) {
                onWallpaperSelected(wallpaper, background)
            }
        })
    }

    /**
     * Holds only a wallpaper id, as written by newInstance. It is null when the fragment was
     * created without a wallpaper.
     */
    private val initialWallpaper: String? by lazy { arguments?.get(EXTRA_WALLPAPER) as? String }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsWallpaperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_CUSTOM_WALLPAPER)

        setupAdapter()
        binding.btnSave.setOnClickListener {
            onWallpaperSaved()
        }
    }

    private fun setupAdapter() {
        val spacing = DividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.recyler_spacing)?.let {
            spacing.setDrawable(it)
        }

        binding.rvWallpaper.adapter = adapter
        binding.rvWallpaper.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvWallpaper.addItemDecoration(spacing)

        val currentWallpaper = SharedPreferencesUtil.getCurrentWallpaper(requireContext())
        // The stored wallpaper wins. Otherwise the default is chosen by system dark mode, so the
        // first preview appears before the remote list arrives.
        currentWallpaper?.let { wallpaper ->
            adapter.selectedWallpaperId = wallpaper.id
            adapter.selectedWallpaper = wallpaper
            loadWallpaper(wallpaper)
        } ?: run {
            if (WallpaperModel.isSystemDarkMode(requireActivity())) {
                val defaultWallpaper = Wallpaper.defaultNightWallpaper
                adapter.selectedWallpaperId = defaultWallpaper.id
                adapter.selectedWallpaper = defaultWallpaper
                loadWallpaper(defaultWallpaper)
            } else {
                val defaultWallpaper = Wallpaper.defaultDayWallpaper
                adapter.selectedWallpaperId = defaultWallpaper.id
                adapter.selectedWallpaper = defaultWallpaper
                loadWallpaper(defaultWallpaper)
            }
        }

        viewModel.loadWallpapers(requireContext(), object: WallpaperModel.WallpaperListener {
            override fun onComplete(response: WallpaperResponse) {
                // For example, a remote item whose name equals a default's name is dropped even if
                // its id differs. Remote items without an order sort as 0.
                val defaultWallpapers = Wallpaper.getDefaultWallpapers()
                val names = defaultWallpapers.map { it.name }
                // Defaults first, then remote wallpapers that don't duplicate a default, ordered and unique by id
                var newList = defaultWallpapers + response.wallpapers.filterNot { names.contains(it.name) }.sortedBy { it.order ?: 0 }.distinctBy { it.id }

                // A wallpaper passed in arguments overrides the selection made in setupAdapter,
                // but only once the list is known, since the object is looked up by id in newList.
                initialWallpaper?.let { selected ->
                    adapter.selectedWallpaperId = selected
                    adapter.selectedWallpaper = newList.firstOrNull { it.id == selected }
                    loadWallpaper(adapter.selectedWallpaper!!)
                }

                // The list is submitted after the selection fields are set, so the adapter binds
                // rows with the final selection.
                adapter.submitList(newList)
            }
        })
    }

    private fun loadWallpaper(wallpaper: Wallpaper) {
        // Any mode other than exactly "LIGHT", including null, gets the dark front overlay.
        val drawable = if (wallpaper.mode == "LIGHT") {
            R.drawable.wallpaper_home_preview_light
        } else {
            R.drawable.wallpaper_home_preview_dark
        }

        binding.ivPreviewHomeFront.setImageResource(drawable)
        wallpaper.loadInto(binding.ivPreviewHomeBack)
    }

    private fun onWallpaperSelected(wallpaper: Wallpaper?, drawable: Drawable?) {
        viewModel.selectedWallpaper = wallpaper

        if (wallpaper != null) {
            // Uses the drawable the adapter already has instead of reloading through loadInto.
            binding.ivPreviewHomeBack.setImageDrawable(drawable)

            if (wallpaper.mode == "LIGHT") {
                binding.ivPreviewHomeFront.setImageResource(R.drawable.wallpaper_home_preview_light)
            } else {
                binding.ivPreviewHomeFront.setImageResource(R.drawable.wallpaper_home_preview_dark)
            }

            // Equivalent to "not premium, or the user has premium". Only a locked premium item
            // turns the button into an unfilled "unlock" button.
            if ((wallpaper.premium && billingRepository.ifUserHasPremium) || !wallpaper.premium) {
                binding.btnSave.setText(getString(R.string.save))
                binding.btnSave.setFilled(true)
            } else {
                binding.btnSave.setText(getString(R.string.unlock))
                binding.btnSave.setFilled(false)
            }
        }
    }

    private fun onWallpaperSaved() {
        // An empty id means nothing is selected yet, so the tap is ignored.
        if (adapter.selectedWallpaperId.isEmpty())
            return

        // Locked premium wallpaper: show the upgrade screen instead of saving
        if ((adapter.selectedWallpaper?.premium != true || !billingRepository.ifUserHasPremium) && adapter.selectedWallpaper?.premium != false) {
            EventBus.getDefault().post(ShowFragmentEvent(SplashPageFragment.createInstance()))
            return
        }

        adapter.selectedWallpaper?.let {
            viewModel.saveWallpaper(requireContext(), it)
        }

        // The home tab is selected before the activity is recreated. The cast assumes this
        // fragment is only hosted by MainActivity.
        val activity = activity as MainActivity
        activity.onSetBottomNavSelectedItemEvent(SetBottomNavSelectedItemEvent(R.id.action_home))
        activity.recreate()
    }

    private fun setupToolbar() {
        val activity = requireActivity() as MainActivity
        // The toolbar belongs to the activity, so the navigation click listener is set again each
        // time the fragment resumes.
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar
        activity.setNavBar(true, true, false, getString(R.string.wallpaper))
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()

        // Billing state can change while the fragment is paused. The whole list is redrawn only
        // when the adapter's cached flag differs from the current value.
        if (adapter.isPremium != billingRepository.ifUserHasPremium) {
            adapter.isPremium = billingRepository.ifUserHasPremium
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val EXTRA_WALLPAPER = "extra_wallpaper"

        /**
         * A null wallpaper stores a null id, which leaves initialWallpaper null and keeps the
         * stored or default selection.
         */
        fun newInstance(wallpaper: Wallpaper? = null): WallpaperFragment {
            val args = bundleOf(
                EXTRA_WALLPAPER to wallpaper?.id
            )
            val fragment = WallpaperFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
