/*
 * Runs the onboarding step where the user sets a daily fluid goal, either typed in or recommended,
 * in metric or imperial units. The fragment draws a Compose screen from the view model's state and
 * sends user input back as actions through setAction. While the view is started, it collects those
 * actions and a separate effect stream, turning them into view model calls, GoalUtils dialogs and
 * saves, or navigation to the main activity. It also drives the host activity's onboarding
 * progress bar. It hands one CompositeDisposable to GoalUtils and releases it along with the view
 * and the fragment.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.tellarix.exhaustive
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.DayRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components.UnitToggle
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.GoalUtils
import velnora.com.tellarix.hidrateandroid.jvm_extensions.ozToMl
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OnboardGoalFragment : Hilt_OnboardGoalFragment() {

    @Inject
    lateinit var dayRepository: DayRepository

    @Inject
    lateinit var tellarixServiceManager: TellarixServiceManager

    @Inject
    lateinit var updateGoalUseCase: UpdateGoalUseCase

    private val viewModel: OnboardGoalViewModel by viewModels()

    private val compositeDisposable = CompositeDisposable()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The current state is read once here so that collectAsState has a value for the first
        // frame, before the lifecycle-aware flow emits.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.flowWithLifecycle().collectAsState(initialState)

                TellarixTheme {
                    OnboardGoalScreen(state = state, actionHandler = viewModel::setAction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
        // Initialization goes through the same action stream as user input, so it reaches
        // viewModel.initialize() by way of handleAction rather than by a direct call.
        viewModel.setAction(OnboardGoalViewModel.OnboardGoalAction.Initialize)
    }

    /**
     * Both collectors are scoped to the view's lifecycle, so they pause below STARTED and are
     * cancelled when the view is destroyed.
     */
    private fun collectFromViewModel() {
        // Handle actions
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { handleAction(it) }
        }

        // Listen for effects
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.collect { handleEffect(it) }
        }
    }

    private suspend fun handleAction(it: OnboardGoalViewModel.OnboardGoalAction) {
        when (it) {
            is OnboardGoalViewModel.OnboardGoalAction.Initialize -> viewModel.initialize()
            is OnboardGoalViewModel.OnboardGoalAction.Continue -> {
                val intent = Intent(requireContext(), MainActivity::class.java).apply {
                    // These flags clear the current task, so the onboarding screens are removed
                    // and Back from MainActivity does not return here.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            }
            is OnboardGoalViewModel.OnboardGoalAction.ManualToggled -> {
                // Ask the user
                GoalUtils.showNumberInputDialogForOnboarding(requireActivity(), viewModel::setAction)
            }
            is OnboardGoalViewModel.OnboardGoalAction.ManualSet -> {
                // The entered number is used as is when the unit is metric. Otherwise it is
                // treated as ounces and converted, so the goal is always passed on in millilitres.
                val newGoal = if (viewModel.getIsFluidInMetric()) it.number else it.number.ozToMl()
                // GoalUtils receives setAction so that it can feed later actions back into this
                // same handler.
                GoalUtils.saveManualGoalForOnboarding(requireActivity(), compositeDisposable, tellarixServiceManager, dayRepository, newGoal, viewModel::setAction)
                viewModel.updateGoalAmount(newGoal)
            }
            is OnboardGoalViewModel.OnboardGoalAction.RecommendedToggled -> {
                GoalUtils.onRecommendedForOnboarding(requireActivity(), dayRepository, tellarixServiceManager, compositeDisposable, true, viewModel::setAction)
            }
            is OnboardGoalViewModel.OnboardGoalAction.RecommendedSet -> {
                // The recommended amount gets the same unit handling as a manual entry before it
                // updates the stored goal.
                val number = if (viewModel.getIsFluidInMetric()) it.number else it.number.ozToMl()
                viewModel.updateGoalAmount(number)
            }
            is OnboardGoalViewModel.OnboardGoalAction.UnitToggled -> viewModel.updateUnit(requireActivity(), it.unit == UnitToggle.METRIC)
            else -> {}
        }.exhaustive
    }

    private suspend fun handleEffect(effect: OnboardGoalViewModel.OnboardReminderEffect) {
        when (effect) {
            is OnboardGoalViewModel.OnboardReminderEffect.GoalCalculated -> {
                // Once a goal is calculated, the bar goes to 100, which also switches its colour
                // to the goal colour.
                requireActivity().findViewById<LinearProgressIndicator>(R.id.pb_onboarding)
                    .animateProgress(requireActivity(), 100)
            }
            else -> {}
        }
    }

    /****************************
     *        LIFECYCLE         *
     ****************************/

    override fun onResume() {
        super.onResume()
        val progressBar = requireActivity().findViewById<LinearProgressIndicator>(R.id.pb_onboarding)
        // The bar is only moved up to 90, so resuming after it has reached 100 does not pull it
        // back.
        if (progressBar.progress < 90) {
            progressBar.animateProgress(requireActivity(), 90)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes pending subscriptions but leaves the container usable if the view is
        // recreated.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() is final, and any later add would be disposed immediately, so it is called
        // only when the fragment itself is destroyed.
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * The colour is set on the receiver, but the progress is set on the bar found by id in the
         * activity. The callers here pass that same bar as the receiver.
         */
        fun LinearProgressIndicator.animateProgress(activity: FragmentActivity, progress: Int) {
            val progressBarMain = activity.findViewById<LinearProgressIndicator>(R.id.pb_onboarding)

            val goalColor = ContextCompat.getColor(context, R.color.goal)
            val waterColor = ContextCompat.getColor(context, R.color.water)
            // A value of 100 or more shows the goal colour, and anything lower shows the water
            // colour. For example, 90 gives the water colour and 100 gives the goal colour.
            if (progress >= 100) {
                setIndicatorColor(goalColor)
            } else {
                setIndicatorColor(waterColor)
            }

            // The animated setProgress overload needs API 24, so older devices jump straight to
            // the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBarMain.setProgress(progress, true)
            } else {
                progressBarMain.progress = progress
            }
        }
    }
}
