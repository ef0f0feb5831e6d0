/*
 * Shows a bottom sheet dialog where the user picks which liquid a bottle holds, drawn in Compose
 * inside a Material bottom sheet dialog fragment. newInstance stores the bottle and the liquid
 * list in the arguments, and lazy properties read them back and filter the liquids by premium
 * status. When a different liquid is picked, the bottle's liquidId is updated, a hot-liquid
 * warning may appear, and the target fragment's Listener is told before the dialog closes. onStart
 * flips expandedState, which restarts the effect that closes the dialog once the sheet is hidden.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellarix.iap.BillingRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.ModalBottomSheetScaffold
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class LiquidListBottomSheetDialogFragment : Hilt_LiquidListBottomSheetDialogFragment() {

    @Inject
    lateinit var genericConfigCheck: GenericConfigCheck

    @Inject
    lateinit var billingRepository: BillingRepository

    /**
     * Set to true in onStart and read only as the LaunchedEffect key, so the change restarts the
     * collector that watches the sheet state.
     */
    val expandedState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Throws when the arguments hold no bottle, so the fragment must be built through newInstance.
     * This same instance is changed on selection and passed to the listener.
     */
    private val bottle by lazy {
        arguments?.get(EXTRA_BOTTLE) as? TellarixBottle
            ?: throw IllegalArgumentException("Required value was null.")
    }

    // Premium liquids are only offered to premium users; deprecated ones never.
    private val liquids by lazy {
        (arguments?.get(EXTRA_LIQUIDS) as? List<TellarixLiquid> ?: throw IllegalArgumentException("Required value was null."))
            .filter {
                // Premium status is read once, on first access, and needs the injected repository,
                // so this must not be touched before injection.
                if (billingRepository.ifUserHasPremium)
                    !it.deprecated
                else !it.deprecated && !it.premium
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext()).apply {
            setContent {
                TellarixTheme {
                    val selectedLiquid = remember {
                        // Preselects the bottle's current liquid. If that liquid was filtered out,
                        // for example a premium liquid for a non-premium user, it falls back to
                        // the first entry, or null when the list is empty.
                        mutableStateOf(liquids.firstOrNull{it.objectId == bottle.liquidId} ?: liquids.firstOrNull())
                    }
                    // Rejecting HalfExpanded means a drag can only settle on Expanded or Hidden.
                    val bottomSheetState =
                        rememberModalBottomSheetState(
                            initialValue = ModalBottomSheetValue.Expanded,
                            confirmValueChange = {
                                it != ModalBottomSheetValue.HalfExpanded
                            }
                        )
                    Scaffold {
                        // Picking the liquid already set only dismisses. Only a real change
                        // updates the bottle, warns and notifies the listener.
                        ModalBottomSheetScaffold(
                            liquid = selectedLiquid.value,
                            liquids = liquids,
                            updateCallback = {
                                if (bottle.liquidId != it.objectId) {
                                    bottle.liquidId = it.objectId
                                    checkHotLiquidWarning(this.context, it, bottle)
                                    ((targetFragment as? Listener))?.onSheetDismissed(bottle)
                                }
                                dismiss() },
                            bottomSheetState
                        )
                    }
                    // A hidden sheet, for example one swiped down, leaves the dialog open unless
                    // this dismisses it, so the dialog closes together with the sheet.
                    LaunchedEffect(expandedState.value) {
                        snapshotFlow {
                            bottomSheetState.currentValue
                        }.collect {
                            if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
       return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.also { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Stretches the window to the full screen width at the bottom, and the transparent
            // background lets only the sheet's own shape show.
            window.attributes.width = window.context.resources.displayMetrics.widthPixels
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onStart() {
        super.onStart()
        expandedState.value = true
    }

    fun checkHotLiquidWarning(context: Context, selectedLiquid: TellarixLiquid, tellarixBottle: TellarixBottle) {
        // Example: a hot liquid in a PRO_20_TUMBLER shows nothing, while a hot liquid in a tap
        // configuration gets the tap-specific message.
        if (selectedLiquid.hot && tellarixBottle.bottleConfiguration != BottleConfiguration.PRO_20_TUMBLER) {
            var message = R.string.hot_liquid_warning
            if (tellarixBottle.bottleConfiguration.isTap) {
                message = R.string.hot_liquid_warning_tap
            }
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.warning))
            builder.setMessage(context.getString(message))
            builder.create()
            builder.setCancelable(false)
            // The empty handler means the button only closes the dialog, which can't be cancelled
            // any other way.
            builder.setPositiveButton(context.getString(R.string.got_it)) { dialog, which -> }
            builder.show()
        }
    }

    /**
     * Implemented by the target fragment, which receives the updated bottle only when the liquid
     * changed.
     */
    interface Listener {
        fun onSheetDismissed(tellarixBottle: TellarixBottle)
    }

    companion object {
        private const val EXTRA_LIQUIDS = "extra_liquids"
        private const val EXTRA_BOTTLE = "extra_bottle"
        val TAG: String = LiquidListBottomSheetDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            bottle: TellarixBottle,
            liquids: List<TellarixLiquid>
        ) : LiquidListBottomSheetDialogFragment {
            // The arguments are the only source the lazy bottle and liquids read from.
            return LiquidListBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_LIQUIDS to liquids,
                    EXTRA_BOTTLE to bottle
                )
            }
        }
    }
}
