/*
 * Lets the user choose one of three tap-to-track sizes for a bottle passed in the arguments, then
 * passes that choice to the view model and reports the result to the host activity as a fragment
 * result. In onViewCreated the fragment subscribes to the view model's state and action streams
 * and delivers both on the main thread. Each state switches the child shown by the base layout.
 * Size clicks and view-model actions both go through handle: an InsertBottle asks the view model
 * to save, and BottleInsertedSuccessfully or BottleError sets a result or shows a toast. The
 * subscriptions are cleared with the view and disposed with the fragment.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.activities.main.MainResultActionFragment
import velnora.com.tellarix.hidrateandroid.databinding.FragmentTapToTrackSizeSelectionBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle.AddBottleFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.Constants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class TapToTrackSizeSelectionFragment : Hilt_TapToTrackSizeSelectionFragment() {

    companion object {
        private const val ARG_BOTTLE = "arg_bottle"
        private const val ARG_UPDATE = "arg_update"

        /**
         * A new bottle picks its size on the add-bottle screen, which only inserts; a size change of
         * a saved bottle (update) opens this screen, which updates the bottle's own row.
         */
        @JvmStatic
        fun newInstance(tellarixBottle: TellarixBottle, update: Boolean): Fragment {
            // When update is false the caller gets an AddBottleFragment, not this class, so update
            // is true in every instance this factory builds.
            if (!update) return AddBottleFragment.newInstance(true, tellarixBottle)
            return TapToTrackSizeSelectionFragment().apply {
                arguments = bundleOf(ARG_BOTTLE to tellarixBottle, ARG_UPDATE to update)
            }
        }
    }

    private val viewModel: TapToTrackSizeSelectionViewModel by viewModels()

    private val bottle: TellarixBottle by lazy {
        // Reading this before arguments are set throws, because requireArguments and the non-null
        // assertion both fail on a missing value.
        requireArguments().getParcelable(ARG_BOTTLE)!!
    }

    /**
     * Defaults to false when the flag is absent, which sends the not-update branch in handle to
     * BestPractices.
     */
    private val shouldUpdate: Boolean by lazy {
        requireArguments().getBoolean(ARG_UPDATE, false)
    }

    /**
     * Holds both view-model subscriptions so onDestroyView and onDestroy can end them together.
     */
    private val compositeDisposable = CompositeDisposable()

    private var _binding: FragmentTapToTrackSizeSelectionBinding? = null
    /**
     * Throws if used outside the window between onCreateView and onDestroyView, when _binding is
     * null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTapToTrackSizeSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // States are rendered on the main thread because render touches views, and stream errors
        // are only logged.
        compositeDisposable += viewModel.state()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state -> render(state) },
                { e -> Timber.e(e) }
            )

        compositeDisposable += viewModel.action()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { action -> handle(action) },
                { e -> Timber.e(e) }
            )

        // The toolbar belongs to the activity, so it is looked up there, and its back arrow is
        // routed to MainActivity's back handling.
        requireActivity()
            .findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { (activity as? MainActivity)?.onBackPressed() }

        // Each size container builds the same InsertBottle action and differs only in the size
        // constant, and the current update flag travels with it.
        binding.tapToTrackAdd20OzContainer.setOnClickListener {
            handle(TapToTrackSizeSelectionAction.InsertBottle(bottle, Constants.BOTTLE_SIZE_TAP_20_ML, shouldUpdate))
        }

        binding.tapToTrackAdd24OzContainer.setOnClickListener {
            handle(TapToTrackSizeSelectionAction.InsertBottle(bottle, Constants.BOTTLE_SIZE_TAP_24_ML, shouldUpdate))
        }

        binding.tapToTrackAdd32OzContainer.setOnClickListener {
            handle(TapToTrackSizeSelectionAction.InsertBottle(bottle, Constants.BOTTLE_SIZE_TAP_32_ML, shouldUpdate))
        }

        // Shows the content child straight away so the sizes are visible before the state stream
        // emits anything.
        render(TapToTrackSizeSelectionState.Content)

        // With no current user the labels keep their layout text, so no unit preference is
        // applied.
        val user = User.getCurrentUser()
        user?.let {
            // Metric labels give each size in millilitres rounded from fluid ounces, for example
            // 20 × 29.57 ≈ 591.5, shown as 592; 24 gives 710 and 32 gives 946.
            val amount20 = if (it.isFluidInMetric) {
                "592 ${getString(R.string.manual_add_mL_label)}"
            } else {
                "20 ${getString(R.string.manual_add_oz_label)}"
            }
            binding.tapToTrackAdd20OzTextAmount.text =
                getString(R.string.add_bottle_spark, amount20)

            val amount24 = if (it.isFluidInMetric) {
                "710 ${getString(R.string.manual_add_mL_label)}"
            } else {
                "24 ${getString(R.string.manual_add_oz_label)}"
            }
            binding.tapToTrackAdd24OzTextAmount.text =
                getString(R.string.add_bottle_spark, amount24)

            val amount32 = if (it.isFluidInMetric) {
                "946 ${getString(R.string.manual_add_mL_label)}"
            } else {
                "32 ${getString(R.string.manual_add_oz_label)}"
            }
            binding.tapToTrackAdd32OzTextAmount.text =
                getString(R.string.add_bottle_spark, amount32)
        }
    }

    private fun handle(action: TapToTrackSizeSelectionAction) {
        when (action) {
            is TapToTrackSizeSelectionAction.InsertBottle -> {
                // The save still runs without a signed-in user, using a fallback id.
                val userId = User.getCurrentUser()?.userId ?: ""
                viewModel
                    .insertBottle(
                        action.tellarixBottle,
                        action.size,
                        action.update,
                        userId,
                        requireContext()
                    )
            }

            is TapToTrackSizeSelectionAction.BottleInsertedSuccessfully -> {
                // An update result tells MainActivity to pop the back stack.
                if (action.update) {
                    setFragmentResult(
                        "MainActivity",
                        bundleOf("FragmentKey" to MainResultActionFragment.PopBackStack)
                    )
                } else {
                    // A non-update result asks MainActivity to show best practices for this
                    // bottle's serial number.
                    setFragmentResult(
                        "MainActivity",
                        bundleOf(
                            "FragmentKey" to MainResultActionFragment.BestPractices(bottle.serialNumber)
                        )
                    )
                }
            }

            is TapToTrackSizeSelectionAction.BottleError -> {
                // A failure only shows a toast, and the size options stay usable for another try.
                Toast.makeText(requireContext(), R.string.social_something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }.exhaustive
    }

    private fun render(state: TapToTrackSizeSelectionState) {
        // Each branch selects the matching container by its index among the base layout's
        // children, so reordering the children in the layout does not break this.
        when (state) {
            TapToTrackSizeSelectionState.Content ->
                binding.tapToTrackAddBaseLayout.displayedChild = binding.tapToTrackAddBaseLayout.indexOfChild(
                    binding.tapToTrackAddContentContainer
                )

            TapToTrackSizeSelectionState.Error ->
                binding.tapToTrackAddBaseLayout.displayedChild = binding.tapToTrackAddBaseLayout.indexOfChild(
                    binding.tapToTrackAddErrorContainer
                )

            TapToTrackSizeSelectionState.Loading ->
                binding.tapToTrackAddBaseLayout.displayedChild = binding.tapToTrackAddBaseLayout.indexOfChild(
                    binding.tapToTrackAddLoadingContainer
                )
        }.exhaustive
    }

    /**
     * The nav bar is set again on every resume, so it shows this screen's title when the user
     * comes back from another screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setNavBar(
            true,
            true,
            false,
            getString(R.string.tap_to_track_connect_bottle)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses clear rather than dispose so that the same container can take new subscriptions if
        // the view is created again.
        compositeDisposable.clear()
        // Drops the binding so the fragment does not hold on to destroyed views.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the container once the fragment itself is gone, and any later additions to it
        // are rejected.
        compositeDisposable.dispose()
    }
}
