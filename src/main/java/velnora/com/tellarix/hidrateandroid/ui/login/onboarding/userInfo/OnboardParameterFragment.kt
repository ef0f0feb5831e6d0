/*
 * Runs the onboarding step where the user enters birthday, sex, height, weight, activity level and
 * pregnancy or nursing status. The Compose screen sends user actions to the view model. The
 * fragment collects the view model's action stream and turns click actions into platform date
 * pickers or dialog fragments. Those dialogs report back through listener callbacks, which feed
 * the chosen values into the view model as further actions. Turning pregnancy or nursing on first
 * goes through a terms dialog, unless acceptance is already stored in shared preferences; Continue
 * saves the parameters and then moves on to the weather step.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.ActivityLevelDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.HeightDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.SexDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.TOSDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.WeightDialogFragment
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.goal.OnboardGoalFragment
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.weather.OnboardWeatherFragment
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

/**
 * Hilt-injected fragment that implements every dialog's listener interface, so it passes itself to
 * each dialog's newInstance and receives the result callbacks.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class OnboardParameterFragment : Hilt_OnboardParameterFragment(), HeightDialogFragment.HeightDialogListener,
    WeightDialogFragment.WeightDialogListener,
    SexDialogFragment.SexDialogListener,
    ActivityLevelDialogFragment.ActivityLevelDialogListener,
    TOSDialogFragment.TOSDialogListener {

    /**
     * Scoped to this fragment through viewModels(), so the same instance survives configuration
     * changes while the fragment lives.
     */
    private val viewModel: OnboardParameterViewModel by viewModels()

    /**
     * Records which toggle opened the terms dialog, true for nursing and false for pregnant, so
     * onTOSDialogDismissed knows which flag to set.
     */
    private var tosForBreastfeeding = false

    /**
     * Cleared in onDestroyView and disposed in onDestroy; no code shown here adds to it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The value is read once so collectAsState has a starting state for the first composition,
        // before the flow emits.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                // Each emitted state recomposes the screen, and screen events go straight to
                // viewModel.setAction.
                val state by viewModel.state.flowWithLifecycle().collectAsState(initialState)
                TellarixTheme {
                    OnboardParameterScreen(
                        state = state,
                        actionHandler = viewModel::setAction
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is started before Initialize is dispatched; Initialize then returns through
        // the action stream to handleAction, which calls viewModel.initialize().
        collectFromViewModel()
        viewModel.setAction(OnboardParameterViewModel.ParameterAction.Initialize)
    }

    private fun collectFromViewModel() {
        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed and
        // is suspended while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect {
                handleAction(it)
            }
        }
    }

    /**
     * Value-changed actions such as HeightChanged fall through to the empty else branch and are
     * not handled here.
     */
    private suspend fun handleAction(action: OnboardParameterViewModel.ParameterAction) {
        when (action) {
            is OnboardParameterViewModel.ParameterAction.Initialize -> viewModel.initialize()
            is OnboardParameterViewModel.ParameterAction.Continue -> {
                // The parameters are saved before the weather fragment replaces this one.
                viewModel.saveUserParams()
                (requireActivity() as LoginSignupActivity).goToFragment(OnboardWeatherFragment(), true)
            }
            is OnboardParameterViewModel.ParameterAction.BirthdayClicked -> onBirthdayClicked()
            is OnboardParameterViewModel.ParameterAction.SexClicked -> onSexClick()
            is OnboardParameterViewModel.ParameterAction.HeightClicked -> onHeightClick()
            is OnboardParameterViewModel.ParameterAction.WeightClicked -> onWeightClick()
            is OnboardParameterViewModel.ParameterAction.ActivityLevelClicked -> onActivityLevelClick()
            is OnboardParameterViewModel.ParameterAction.DueDateClicked -> showDueDateDialog()
            is OnboardParameterViewModel.ParameterAction.ParameterToggled -> {
                // Enabling nursing or pregnancy requires the pregnancy terms to be accepted first
                if (!SharedPreferencesUtil.getPregnancyTOSAccepted(context) && action.enabled) {
                    // Only "nursing" and "pregnant" set the flag; any other type leaves it
                    // unchanged, but the terms dialog is still shown.
                    if (action.type == "nursing") {
                        tosForBreastfeeding = true
                    } else if (action.type == "pregnant") {
                        tosForBreastfeeding = false
                    }
                    showPregnancyTOS()
                } else {
                    // Reached when the terms are already accepted or when the toggle is being
                    // turned off, since turning off never needs acceptance.
                    if (action.type == "nursing") {
                        viewModel.setAction(OnboardParameterViewModel.ParameterAction.IsNursingChanged(action.enabled))
                    } else if (action.type == "pregnant") {
                        viewModel.setAction(OnboardParameterViewModel.ParameterAction.IsPregnantChanged(action.enabled))
                    }
                }
            }
            else -> {}
        }
    }

    private fun onBirthdayClicked() {
        val c: Calendar = Calendar.getInstance()
        // With no stored birthday, the picker opens 25 years before today on today's month and
        // day.
        viewModel.birthday?.let { c.setTime(it) } ?: c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 25)

        val datePickerDialog = DatePickerDialog(
            requireContext(), R.style.DatePickerTheme,
            { _, year, monthOfYear, dayOfMonth ->
                val selectedBirthdate = Calendar.getInstance()
                // set(year, month, day) keeps the current time of day; the month is zero-based, as
                // DatePicker supplies it.
                selectedBirthdate.set(year, monthOfYear, dayOfMonth)
                viewModel.setAction(OnboardParameterViewModel.ParameterAction.BirthdayChanged(selectedBirthdate.time))
            },
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
        )

        val cal = Calendar.getInstance()
        // The latest birthday that can be picked is exactly 13 years before now.
        cal.add(Calendar.YEAR, -13)
        datePickerDialog.datePicker.maxDate = cal.time.time

        datePickerDialog.show()
    }

    private fun onSexClick() {
        showSexDialog()
    }

    private fun onHeightClick() {
        showHeightDialog()
    }

    private fun onWeightClick() {
        showWeightDialog()
    }

    private fun onActivityLevelClick() {
        showActivityLevelDialog()
    }

    private fun showSexDialog() {
        val fm = requireActivity().supportFragmentManager
        val editNameDialogFragment: SexDialogFragment = SexDialogFragment.newInstance(getString(R.string.choosd_your_sex), this)
        editNameDialogFragment.show(fm, "fragment_sex")
    }

    private fun showHeightDialog() {
        val fm = requireActivity().supportFragmentManager
        val editNameDialogFragment: HeightDialogFragment = HeightDialogFragment.newInstance(getString(R.string.height), this)
        editNameDialogFragment.show(fm, "fragment_height")
    }

    private fun showWeightDialog() {
        val fm = requireActivity().supportFragmentManager
        val editNameDialogFragment: WeightDialogFragment = WeightDialogFragment.newInstance(getString(R.string.weight), this)
        editNameDialogFragment.show(fm, "fragment_weight")
    }

    private fun showActivityLevelDialog() {
        val fm = requireActivity().supportFragmentManager
        val editNameDialogFragment: ActivityLevelDialogFragment = ActivityLevelDialogFragment.newInstance(getString(R.string.activity_level), this)
        editNameDialogFragment.show(fm, "fragment_activity_level")
    }

    private fun showPregnancyTOS() {
        val fm = requireActivity().supportFragmentManager
        val tosDialogFragment: TOSDialogFragment = TOSDialogFragment.newInstance(getString(R.string.pregnancy_tos_title), getString(R.string.pregnancy_tos_copy), this)
        tosDialogFragment.show(fm, "fragment_tos")
    }

    private fun showDueDateDialog() {
        val c = Calendar.getInstance()
        // The picker opens on the stored due date, or on today when there is none.
        viewModel.dueDate?.let { c.setTime(it) }

        val datePickerDialog = DatePickerDialog(
            requireContext(), R.style.DatePickerTheme,
            { _, year, monthOfYear, dayOfMonth ->
                val selectedBirthdate = Calendar.getInstance()
                selectedBirthdate.set(year, monthOfYear, dayOfMonth)
                viewModel.setAction(OnboardParameterViewModel.ParameterAction.DueDateChanged(selectedBirthdate.time))
            },
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
        )

        // The selectable range runs from now to one year ahead; minDate uses the current instant,
        // so today stays selectable.
        val cal = Calendar.getInstance()
        cal.add(Calendar.YEAR, 1)
        datePickerDialog.datePicker.maxDate = cal.time.time
        datePickerDialog.datePicker.minDate = Calendar.getInstance().time.time
        datePickerDialog.show()
    }

    /**
     * 0 maps to male and 1 to female; any other value, such as 2 or -1, maps to other. The view
     * model receives the localized display string, not the number.
     */
    override fun onSexDialogFinished(value: Int) {
        val sex = if (value == 0) {
            getString(R.string.settings_personal_info_male)
        } else if (value == 1) {
            getString(R.string.settings_personal_info_female)
        } else {
            getString(R.string.settings_personal_info_other)
        }
        viewModel.setAction(OnboardParameterViewModel.ParameterAction.SexChanged(sex))
    }

    /**
     * A null value is passed through unchanged, along with the unit flag chosen in the dialog.
     */
    override fun onHeightDialogFinished(value: Double?, isMetric: Boolean) {
        viewModel.setAction(OnboardParameterViewModel.ParameterAction.HeightChanged(value, isMetric))
    }

    override fun onWeightDialogFinished(value: Double?, isMetric: Boolean) {
        viewModel.setAction(OnboardParameterViewModel.ParameterAction.WeightChanged(value, isMetric))
    }

    override fun onActivityLevelDialogFinished(value: Int) {
        viewModel.setAction(OnboardParameterViewModel.ParameterAction.ActivityLevelChanged(value))
    }

    /**
     * Acceptance is saved so later toggles skip the dialog. Accepting for pregnancy also opens the
     * due date picker at once. Declining sends false, so the toggle the user flipped returns to
     * off.
     */
    override fun onTOSDialogDismissed(accepted: Boolean) {
        if (accepted) {
            SharedPreferencesUtil.setPregnancyTOSAccepted(requireContext(), true)
            if (tosForBreastfeeding) {
                viewModel.setAction(OnboardParameterViewModel.ParameterAction.IsNursingChanged(true))
            } else {
                viewModel.setAction(OnboardParameterViewModel.ParameterAction.IsPregnantChanged(true))
                showDueDateDialog()
            }
        } else {
            if (tosForBreastfeeding) {
                viewModel.setAction(OnboardParameterViewModel.ParameterAction.IsNursingChanged(false))
            } else {
                viewModel.setAction(OnboardParameterViewModel.ParameterAction.IsPregnantChanged(false))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The call runs with OnboardGoalFragment's companion as receiver, so its animateProgress
        // can be called on the activity's progress bar. It sets the bar to 40 on every resume,
        // including returns from dialogs.
        with(OnboardGoalFragment) { requireActivity().findViewById<LinearProgressIndicator>(R.id.pb_onboarding).animateProgress(requireActivity(), 40) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() empties the container but leaves it usable for a later view of the same
        // fragment.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() runs when the fragment itself is destroyed; after this the container rejects
        // any further additions.
        compositeDisposable.dispose()
    }

}
