/*
 * Shows the glow studio screen: three grids of glow cells (default, custom, special) fed by
 * GlowStudioListViewModel, plus a button area that switches with the bottle's status. Clicks from
 * views and adapters go to the view model as Actions through setAction. The view model answers
 * with ViewState values, drawn by render, and one-off Effects, carried out by handle. Both streams
 * are collected in the view lifecycle scope before the first GetGlows action is sent. The binding
 * exists only between onCreateView and onDestroyView. Camera permission is checked before video
 * capture opens, and glowSaved reloads the list.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.databinding.FragmentGlowStudioListBinding
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel.Action
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel.Effect
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListViewModel.ViewState
import velnora.com.tellarix.hidrateandroid.glowStudio.list.recyclerview.GlowCellElement
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Implements GlowStudioInteractor so that glowSaved can trigger a reload for the same bottle
 * argument this fragment was created with.
 */
@AndroidEntryPoint(Fragment::class)
class GlowStudioListFragment : Hilt_GlowStudioListFragment(), GlowStudioInteractor {

    companion object {
        /**
         * Also used as the screen name passed to addScreenLoadEvent in onResume.
         */
        const val TAG = "glow_picker"
        /**
         * Bundle key written by newInstance(tellarixBottle) and read back by the lazy
         * tellarixBottle property.
         */
        const val ARG_TELLARIX_BOTTLE = "arg_tellarix_bottle"
        /**
         * Column count shared by all three glow grids.
         */
        private const val DEFAULT_GLOW_SPAN_SIZE = 3

        @JvmStatic
        fun newInstance(): GlowStudioListFragment {
            // Sets no arguments, so tellarixBottle resolves to null and GetGlows is sent with
            // null.
            return GlowStudioListFragment()
        }

        fun newInstance(tellarixBottle: TellarixBottle): GlowStudioListFragment {
            val fragment = GlowStudioListFragment()
            val bundle = Bundle().apply {
                putParcelable(ARG_TELLARIX_BOTTLE, tellarixBottle)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once on first access. It yields null when there are no arguments, the key is missing,
     * or the stored value is not a TellarixBottle.
     */
    private val tellarixBottle: TellarixBottle? by lazy {
        arguments?.getParcelable(ARG_TELLARIX_BOTTLE) as? TellarixBottle
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var _binding: FragmentGlowStudioListBinding? = null
    /**
     * Non-null accessor; it throws if used before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: GlowStudioListViewModel by viewModels()
    private val compositeDisposable = CompositeDisposable()

    private lateinit var defaultGlowsAdapter: GlowStudioListAdapter
    private lateinit var customGlowsAdapter: GlowStudioListAdapter
    private lateinit var specialGlowsAdapter: GlowStudioListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGlowStudioListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each grid gets its own adapter instance so each one keeps its own list. Every adapter
        // receives both setAction and handle as callbacks.
        defaultGlowsAdapter = GlowStudioListAdapter(viewModel::setAction, ::handle)
        customGlowsAdapter = GlowStudioListAdapter(viewModel::setAction, ::handle)
        specialGlowsAdapter = GlowStudioListAdapter(viewModel::setAction, ::handle)

        binding.rvDefaultGlows.layoutManager = GridLayoutManager(requireContext(), DEFAULT_GLOW_SPAN_SIZE)
        binding.rvCustomGlows.layoutManager = GridLayoutManager(requireContext(), DEFAULT_GLOW_SPAN_SIZE)
        binding.rvSpecialGlows.layoutManager = GridLayoutManager(requireContext(), DEFAULT_GLOW_SPAN_SIZE)

        binding.rvDefaultGlows.adapter = defaultGlowsAdapter
        binding.rvCustomGlows.adapter = customGlowsAdapter
        binding.rvSpecialGlows.adapter = specialGlowsAdapter

        // The toolbar belongs to the host activity and is looked up by id. Back clicks go to
        // MainActivity and are ignored under any other host.
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }

        binding.ivSpecialGlowsInfo.setColorFilter(MainActivity.getIconFilter(requireContext()))

        // The ad click goes straight into handle without passing through the view model.
        binding.ivGlowStudioAd.setOnClickListener {
            handle(Effect.AdClicked)
        }

        // Both glow buttons send the same action and differ only in startCamera; blinkAfter is
        // true for both.
        binding.glowStudioListGlowButton.setOnClickListener {
            viewModel.setAction(
                Action.SendSelectedGlowToBottle(
                    startCamera = false,
                    blinkAfter = true
                )
            )
        }

        binding.glowStudioListGlowAndCameraButton.setOnClickListener {
            viewModel.setAction(
                Action.SendSelectedGlowToBottle(
                    startCamera = true,
                    blinkAfter = true
                )
            )
        }

        // Opens the shop page in whatever app handles ACTION_VIEW for that URI.
        binding.glowStudioListGlowNotPurchasedButton.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://bottle-shop.example/?utm_source=app&utm_medium=in_app_shop&utm_campaign=app_shop"
                )
            )
            startActivity(intent)
        }

        // launchWhenStarted pauses collection while the view is below STARTED and cancels it when
        // the view is destroyed, so render only runs while the binding is set.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::render)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect(::handle)
        }

        // Initial load; tellarixBottle is null when the fragment was built with the no-argument
        // newInstance.
        viewModel.setAction(Action.GetGlows(tellarixBottle))
    }

    /**
     * Loading and Error only switch the base layout to their container. Content switches it as
     * well and fills the grids inside updateContent.
     */
    private fun render(viewState: ViewState) = when (viewState) {
        is ViewState.Loading -> {
            binding.glowStudioBaseLayout.displayedChild =
                binding.glowStudioBaseLayout.indexOfChild(binding.glowStudioListLoadingContainer)
        }
        is ViewState.Error -> {
            binding.glowStudioBaseLayout.displayedChild =
                binding.glowStudioBaseLayout.indexOfChild(binding.glowStudioListErrorContainer)
        }
        is ViewState.Content -> {
            updateContent(viewState)
        }
    }.exhaustive

    /**
     * Subfragments opened here get this fragment as their target fragment, which lets them reach
     * it through targetFragment.
     */
    private fun handle(effect: Effect) = when (effect) {
        is Effect.CreateGlowClicked -> {
            val infoFragment = GlowStudioFragment.newInstance()
            infoFragment.setTargetFragment(this, 0)
            (activity as? MainActivity?)?.showSubFragment(infoFragment, true)
        }
        is Effect.DisplayMessage -> {
            displaySnackBar(effect.message)
        }
        is Effect.StartCamera -> {
            checkCameraPermission()
        }
        is Effect.AdClicked -> {
            // Posts the splash page request on the default EventBus instead of calling
            // MainActivity directly.
            EventBus.getDefault().post(ShowFragmentEvent(SplashPageFragment.createInstance()))
        }
        is Effect.DeleteGlow -> {
            deleteGlow(effect)
        }
        is Effect.EditGlow -> {
            editGlow(effect)
        }
        is Effect.ShowSpecialGlowDialog -> {
            showSpecialGlowInfoDialog(effect.title, effect.message)
        }
    }.exhaustive

    private fun updateContent(viewState: ViewState.Content) {
        // Local copy so the lambda posted below uses this binding instance.
        val binding = binding
        binding.glowStudioBaseLayout.displayedChild =
            binding.glowStudioBaseLayout.indexOfChild(binding.glowStudioListContentContainer)
        defaultGlowsAdapter.updateData(viewState.defaultGlows)
        customGlowsAdapter.updateData(viewState.customGlows)
        specialGlowsAdapter.updateData(viewState.specialGlows)

        // For example, an empty customGlows hides the custom group and shows the ad image; a
        // non-empty list does the reverse. The two are never visible together.
        val hasCustomGlows = viewState.customGlows.isNotEmpty()
        val hasSpecialGlows = viewState.specialGlows.isNotEmpty()

        // Visibility changes are queued with post on the content container, so they run after the
        // adapter updates above have been handed to the views.
        binding.glowStudioListContentContainer.post {
            binding.gSpecialGlows.visibility = if (hasSpecialGlows) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.gCustomGlows.visibility = if (hasCustomGlows) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.ivGlowStudioAd.visibility = if (!hasCustomGlows) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The info icon needs special glows plus a non-null title and message. With special
            // glows but a null message it stays hidden, and the dialog would not open either.
            binding.ivSpecialGlowsInfo.visibility =
                if (hasSpecialGlows && viewState.specialGlowInfoTitle != null &&
                    viewState.specialGlowInfoMessage != null
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // The listener is replaced on every Content state so it always shows the latest title and
        // message.
        binding.ivSpecialGlowsInfo.setOnClickListener {
            showSpecialGlowInfoDialog(viewState.specialGlowInfoTitle, viewState.specialGlowInfoMessage)
        }

        // Chooses which button layout is shown; see setButtonState for the three cases.
        setButtonState(viewState.bottleStatus)
        // The wrong-firmware button gets a listener only when a bottle is present; otherwise any
        // earlier listener stays in place.
        viewState.bottleStatus.bottle?.let { bottle ->
            binding.glowStudioWrongFirmwareHeaderButton.setOnClickListener {
                (activity as? MainActivity?)?.showSubFragment(
                    SecretSettingsFragment.getInstance(
                        bottle
                    ), true
                )
            }
        }
    }

    /**
     * Only the positive button logs the analytics event and sends DeleteGlow with the effect's id.
     * The negative button just closes the dialog.
     */
    private fun deleteGlow(effect: Effect.DeleteGlow) {
        requireContext().createAlertDialog(
            title = R.string.glow_studio_delete_glow_title,
            message = R.string.glow_studio_delete_glow_body,
            positiveButtonText = R.string.settings_yes,
            negativeButtonText = R.string.settings_no,
            positiveAction = {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.GLOW_STUDIO_SAVED)
                viewModel.setAction(Action.DeleteGlow(effect.id))
            },
            negativeAction = {})
            .show()
    }

    private fun editGlow(effect: Effect.EditGlow) {
        // Looks the glow up by id and section. A missing glow, or colors that are not Custom, does
        // nothing; otherwise the editor opens prefilled with the name text, both colors and the
        // id.
        viewModel.getCustomGlowWithId(effect.id, effect.section)?.let { glow ->
            when (val colors = glow.colors) {
                is GlowCellElement.Glow.Colors.Custom -> {
                    val name = glow.name
                    val infoFragment = GlowStudioFragment.newInstance(
                        name.getText(requireContext()),
                        colors.colorOne,
                        colors.colorTwo,
                        glow.id
                    )
                    infoFragment.setTargetFragment(this, 0)

                    (activity as? MainActivity?)?.showSubFragment(infoFragment, true)
                }
                else -> {}
            }
        }
    }

    /**
     * Shows nothing unless both title and message are non-null. The OK button only dismisses the
     * dialog.
     */
    private fun showSpecialGlowInfoDialog(title: String?, message: String?) {
        if (title != null && message != null) {
            AlertDialog.Builder(requireContext(), R.style.DayNightAlertDialog).run {
                setTitle(title)
                setMessage(message)
                setPositiveButton(R.string.ok) { _, _ -> }
                show()
            }
        }
    }

    private fun showSnackBar(message: Int) {
        Snackbar.make(
            binding.glowStudioBaseLayout, message,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * If the permission is already granted, the camera opens at once. Otherwise it is requested,
     * with the rationale snackbar shown first when the system says a rationale is due. The request
     * code here must match the one checked in onRequestPermissionsResult.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showSnackBar(R.string.glow_studio_camera_permission_rationale)
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 12)
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 12)
            }
        } else {
            launchCameraIntent()
        }
    }

    private fun launchCameraIntent() {
        // Started with startActivity, so no capture result comes back to this fragment.
        val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        startActivity(videoIntent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to super. An empty grantResults, as after a cancelled
        // request, counts as denied and shows the rationale snackbar.
        if (requestCode == 12) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCameraIntent()
            } else {
                showSnackBar(R.string.glow_studio_camera_permission_rationale)
            }
        }
    }

    /**
     * No pro bottle shows the not-purchased layout whatever the firmware. A pro bottle on the
     * correct firmware shows the glow buttons, and one on the wrong firmware shows the
     * wrong-firmware layout.
     */
    private fun setButtonState(bottleStatus: GlowStudioBottleStatus) {
        if (bottleStatus.hasProBottle) {
            if (bottleStatus.bottleIsOnCorrectFirmware) {
                binding.glowStudioListButtonContainer.displayedChild =
                    binding.glowStudioListButtonContainer.indexOfChild(binding.glowStudioListGlowPurchasedLayout)
            } else {
                binding.glowStudioListButtonContainer.displayedChild =
                    binding.glowStudioListButtonContainer.indexOfChild(binding.glowStudioListWrongFirmwareLayout)
            }
        } else {
            binding.glowStudioListButtonContainer.displayedChild =
                binding.glowStudioListButtonContainer.indexOfChild(binding.glowStudioListGlowNotPurchasedLayout)
        }
    }

    /**
     * Reloads with the same bottle argument as the first load in onViewCreated.
     */
    override fun glowSaved() {
        viewModel.setAction(Action.GetGlows(tellarixBottle))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the current subscriptions but keeps the container usable for a recreated
        // view. dispose in onDestroy ends it for good.
        compositeDisposable.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Runs on every resume, including a return from a subfragment, so the nav bar is set again and
     * another screen load event is logged.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity?)?.setNavBar(
            displayMenu = true,
            displayAsBack = true,
            false, getString(R.string.glow_studio_list_toolbar_title)
        )
        analyticsManager.addScreenLoadEvent(TAG)
    }

    /**
     * Used for DisplayMessage effects from the view model, with message being a string resource
     * id.
     */
    private fun displaySnackBar(message: Int) {
        Snackbar.make(
            binding.glowStudioBaseLayout,
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
