/*
 * Lets the user build a two-color glow from two hue and lightness picker groups, shows each color
 * and a merged left-to-right oval gradient, and sends the pair to the view model when saved.
 * Picker listeners copy each picked color into a cache, and the gradient preview and the save
 * request both read from those caches. Save results come back through the view model's action
 * stream into handle, while billing streams decide whether the shared button offers saving or
 * purchasing. When the fragment is opened with a name and two colors, it loads them into the
 * pickers after the transparent first preview is drawn.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import codes.side.andcolorpicker.converter.setFromColorInt
import codes.side.andcolorpicker.converter.toColorInt
import codes.side.andcolorpicker.group.PickerGroup
import codes.side.andcolorpicker.group.registerPickers
import codes.side.andcolorpicker.hsl.HSLColorPickerSeekBar
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.picker.ColorSeekBar

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.iap.PurchaseFlowState
import com.tellarix.networking.models.glowStudio.GlowBody
import com.tellarix.networking.models.glowStudio.GlowContentResponse
import com.tellarix.networking.models.glowStudio.GlowRequestBody

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.databinding.FragmentGlowStudioColorPickerBinding
import velnora.com.tellarix.hidrateandroid.extensions.rgb565To888
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioInteractor
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class GlowStudioFragment : Hilt_GlowStudioFragment() {

    private var _binding: FragmentGlowStudioColorPickerBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws because _binding
     * is null there.
     */
    private val binding: FragmentGlowStudioColorPickerBinding get() = _binding!!

    /**
     * Each group links one hue seek bar with one lightness seek bar, so either bar can change one
     * shared HSL color.
     */
    private lateinit var colorOneGroupPicker: PickerGroup<IntegerHSLColor>
    private lateinit var colorTwoGroupPicker: PickerGroup<IntegerHSLColor>

    private val viewModel: GlowStudioViewModel by viewModels()

    /**
     * Holds every Rx subscription made in onViewCreated. It is cleared when the view is destroyed
     * and disposed when the fragment is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var billingRepository: BillingRepository

    private lateinit var mergedGradientDrawable: GradientDrawable

    /**
     * Lazy because it needs a Context; it is first read in setupMergedGradientDrawable during
     * onViewCreated, when the fragment is attached.
     */
    private val mergedPreviewGradientStroke: Int by lazy {
        requireContext().resources.getDimension(R.dimen.radio_button_stroke).toInt()
    }

    /**
     * In the shown code only purchaseClicked sets this. It stays true for the fragment's lifetime,
     * so every later Purchased emission logs a purchase and notifies the target fragment.
     */
    var refreshListPageOnPurchase = false

    /**
     * Read once. It is null when the fragment is built with the no-argument newInstance, so a save
     * then sends a null id.
     */
    private val argumentId by lazy {
        arguments?.getString(ARG_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGlowStudioColorPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtonCallbacks()

        // Must run before updateMergedColor, which writes into the lateinit drawable.
        setupMergedGradientDrawable()

        colorOneGroupPicker = PickerGroup<IntegerHSLColor>().apply {
            registerPickers(binding.colorOneHueSeekBar, binding.colorOneLightnessSeekBar)
        }

        colorTwoGroupPicker = PickerGroup<IntegerHSLColor>().apply {
            registerPickers(binding.colorTwoHueSeekBar, binding.colorTwoLightnessSeekBar)
        }

        colorOneGroupPicker.addListener(colorOneChangeListener)
        colorTwoGroupPicker.addListener(colorTwoChangeListener)

        // The first previews take the hue seek bars' current colors. The caches used for saving
        // change only when a listener fires.
        binding.colorOnePreview.setColorFilter(getColorFromColorOne())
        binding.colorTwoPreview.setColorFilter(getColorFromColorTwo())

        // Draws the transparent preview first. The next call replaces it with the argument colors
        // when those exist.
        updateMergedColor(initialDisplay = true)

        displayColorFromArgumentIfExists()

        (requireActivity().findViewById<View>(R.id.toolbar) as Toolbar).setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }

        // Save results from the view model reach handle on the main thread. After an error the
        // stream ends and is only recorded, so later save results would no longer be handled.
        compositeDisposable += viewModel.action()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    handle(it)
                },
                {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            )

        compositeDisposable += billingRepository
            .glowStudioSingle
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // A per-feature purchase or a premium account both unlock the save state;
                    // anything else shows the purchase state.
                    if (it.isPurchased || billingRepository.ifUserHasPremium) {
                        binding.glowStudioButtonBaseLayout.setButtonStateFromPurchaseFlowState(
                            PurchaseFlowState.Purchased
                        )
                    } else {
                        binding.glowStudioButtonBaseLayout.setButtonStateFromPurchaseFlowState(
                            PurchaseFlowState.NotPurchased("")
                        )
                    }
                },
                {
                    binding.glowStudioButtonBaseLayout.setButtonStateFromPurchaseFlowState(
                        PurchaseFlowState.Error
                    )
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            )

        compositeDisposable += billingRepository.purchaseFlowState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Logs the purchase and refreshes the list page only when the purchase began
                    // from this screen's purchase button. The button state follows every emission
                    // either way.
                    if (it is PurchaseFlowState.Purchased && refreshListPageOnPurchase) {
                        analyticsManager.addAnalyticsEvent(AnalyticsEvent.GLOW_STUDIO_PURCHASED)
                        (targetFragment as? GlowStudioInteractor)?.glowSaved()
                    }
                    binding.glowStudioButtonBaseLayout.setButtonStateFromPurchaseFlowState(it)
                },
                {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            )
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so both colors are non-null whenever arguments
     * exist, and the name is what decides whether anything is loaded.
     */
    private fun displayColorFromArgumentIfExists() {
        val name = arguments?.getString(ARG_NAME)
        val colorOne = arguments?.getInt(ARG_COLOR_ONE)
        val colorTwo = arguments?.getInt(ARG_COLOR_TWO)

        if (name != null && colorOne != null && colorTwo != null) {
            binding.mergedColorNameHeader.setText(name)

            // Argument colors are stored as RGB565 values
            val colorOne888 = rgb565To888(colorOne.toShort())
            // toShort keeps only the low 16 bits of the stored Int; for example 0xF800 becomes the
            // Short -2048.
            val colorTwo888 = rgb565To888(colorTwo.toShort())

            // Color.rgb rebuilds the color as fully opaque, whatever alpha the converted value
            // carried.
            val colorValueOne = Color.rgb(Color.red(colorOne888), Color.green(colorOne888), Color.blue(colorOne888))
            val colorValueTwo = Color.rgb(Color.red(colorTwo888), Color.green(colorTwo888), Color.blue(colorTwo888))

            val integerHSLColorOne = IntegerHSLColor().apply { setFromColorInt(colorValueOne) }
            val integerHSLColorTwo = IntegerHSLColor().apply { setFromColorInt(colorValueTwo) }

            colorOneGroupPicker.setColor(integerHSLColorOne)
            colorTwoGroupPicker.setColor(integerHSLColorTwo)
            // Redraws the gradient from the caches after the pickers were given the argument
            // colors.
            updateMergedColor()
        }
    }

    private fun setupButtonCallbacks() {
        binding.glowStudioButtonBaseLayout.setCallback(
            object : ButtonClick {
                override fun saveClicked() {
                    saveButtonClicked()
                }

                override fun purchaseClicked() {
                    // Marks that a purchase started here, so the purchase stream can later notify
                    // the list page.
                    refreshListPageOnPurchase = true
                    EventBus.getDefault()
                        .post(ShowFragmentEvent(SplashPageFragment.createInstance()))
                }
            }
        )
    }

    private fun isGooglePlayServicesAvailable() {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val status = apiAvailability.isGooglePlayServicesAvailable(requireActivity())
        if (status != ConnectionResult.SUCCESS) {
            Timber.e(Throwable("Google play services not available to user when checking in glow studio"))
            if (apiAvailability.isUserResolvableError(status)) {
                apiAvailability.getErrorDialog(requireActivity(), status, 1000)?.show()
            }
        }
    }

    /**
     * The button shows Loading until handle receives GlowSaved or ErrorSavingGlow from the view
     * model.
     */
    private fun saveButtonClicked() {
        binding.glowStudioButtonBaseLayout.setButtonStateFromPurchaseFlowState(PurchaseFlowState.Loading)
        analyticsManager.addAnalyticsEvent(AnalyticsEvent.GLOW_STUDIO_SAVED)
        // The name comes from the header text, the id from the arguments, and the colors from the
        // caches, not from the seek bars directly.
        viewModel.saveGlow(
            GlowRequestBody(
                GlowBody(
                    binding.mergedColorNameHeader.text.toString(),
                    argumentId,
                    GlowContentResponse(
                        1,
                        viewModel.transformColorToRgb565(colorOneCache, true),
                        viewModel.transformColorToRgb565(colorTwoCache)
                    )
                )
            )
        )
    }

    /**
     * internal rather than private, so code in the same module can also pass actions in.
     */
    internal fun handle(action: GlowStudioPageAction) {
        when (action) {
            // Tells the list fragment a glow was saved, then leaves this screen through the
            // activity's back handling.
            GlowStudioPageAction.GlowSaved -> {
                (targetFragment as? GlowStudioInteractor)?.glowSaved()
                (activity as? MainActivity)?.onBackPressed()
            }
            GlowStudioPageAction.ErrorSavingGlow -> {
                // Puts the button back into its save state, undoing the Loading state that
                // saveButtonClicked set, so the user can retry.
                binding.glowStudioButtonBaseLayout.setButtonStateFromPurchaseFlowState(
                    PurchaseFlowState.Purchased
                )
                displaySnackBar(R.string.unknown_error_occurred)
            }
        }.exhaustive
    }

    /**
     * message is a string resource id.
     */
    private fun displaySnackBar(message: Int) {
        Snackbar.make(binding.glowStudioBaseLayout, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    private fun setupMergedGradientDrawable() {
        // Starts with an empty color array. updateMergedColor supplies the two gradient colors
        // before the drawable is shown.
        mergedGradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf()
        ).apply {
            shape = GradientDrawable.OVAL
            setStroke(mergedPreviewGradientStroke, Color.WHITE)
        }
    }

    /**
     * Declared before its listener, so the cache exists when the listener first copies a color
     * into it.
     */
    private val colorOneCache = IntegerHSLColor()
    private val colorOneChangeListener =
        object : HSLColorPickerSeekBar.DefaultOnColorPickListener() {
            override fun onColorChanged(
                picker: ColorSeekBar<IntegerHSLColor>,
                color: IntegerHSLColor,
                value: Int
            ) {
                binding.colorOnePreview.setColorFilter(color.toColorInt())
                // setFrom copies the values into the cache. The picker's color object is not kept.
                colorOneCache.setFrom(color)
                updateMergedColor()
            }
        }

    private val colorTwoCache = IntegerHSLColor()
    private val colorTwoChangeListener =
        object : HSLColorPickerSeekBar.DefaultOnColorPickListener() {
            override fun onColorChanged(
                picker: ColorSeekBar<IntegerHSLColor>,
                color: IntegerHSLColor,
                value: Int
            ) {
                binding.colorTwoPreview.setColorFilter(color.toColorInt())
                colorTwoCache.setFrom(color)
                updateMergedColor()
            }
        }

    // On the first display the preview stays transparent until a color is picked
    private fun updateMergedColor(initialDisplay: Boolean = false) {
        if (initialDisplay) {
            mergedGradientDrawable.colors = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
        } else {
            mergedGradientDrawable.colors = intArrayOf(
                colorOneCache.toColorInt(),
                colorTwoCache.toColorInt()
            )
        }
        binding.mergedColorPreview.setImageDrawable(mergedGradientDrawable)
    }

    /**
     * Reads only the hue seek bar of each group.
     */
    private fun getColorFromColorOne() = binding.colorOneHueSeekBar.pickedColor.toColorInt()
    private fun getColorFromColorTwo() = binding.colorTwoHueSeekBar.pickedColor.toColorInt()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before the binding is dropped, so no subscriber can run against a null binding.
        // clear, unlike dispose, leaves the container usable for the next onViewCreated.
        compositeDisposable.clear()
        // Removes the listeners that refer to this view's seek bars so the picker groups no longer
        // call into a destroyed view.
        colorOneGroupPicker.removeListener(colorOneChangeListener)
        colorTwoGroupPicker.removeListener(colorTwoChangeListener)
        _binding = null
    }

    companion object {
        const val TAG = "glow_editor"

        const val ARG_NAME = "arg_name"
        const val ARG_ID = "arg_id"
        const val ARG_COLOR_ONE = "arg_color_one"
        const val ARG_COLOR_TWO = "arg_color_two"

        @JvmStatic
        fun newInstance(): GlowStudioFragment = GlowStudioFragment()

        /**
         * The two colors are expected as RGB565 values held in Ints, matching how
         * displayColorFromArgumentIfExists reads them back.
         */
        fun newInstance(
            name: String,
            colorOne: Int,
            colorTwo: Int,
            id: String
        ): GlowStudioFragment {
            return GlowStudioFragment().apply {
                arguments = bundleOf(
                    ARG_ID to id,
                    ARG_NAME to name,
                    ARG_COLOR_ONE to colorOne,
                    ARG_COLOR_TWO to colorTwo
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final teardown; after dispose, anything added to the container is disposed at once.
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setNavBar(
            true,
            true,
            false,
            getString(R.string.bottle_glow_studio)
        )
        // Uses the same screen name string as TAG.
        analyticsManager.addScreenLoadEvent("glow_editor")
    }
}
