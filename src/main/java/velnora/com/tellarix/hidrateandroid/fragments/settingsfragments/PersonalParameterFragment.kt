/*
 * Drives a Compose screen for editing personal parameters (birthday, sex, height, weight, activity
 * level, pregnancy or nursing, and due date) backed by OnboardParameterViewModel. The screen
 * renders from viewModel.state, collected with lifecycle awareness, and the fragment collects
 * viewModel.action and turns each action into view model work or a dialog. Each dialog callback
 * sends its result back as a new ParameterAction through viewModel.setAction. Turning on pregnancy
 * or nursing goes through a terms dialog until the terms are accepted, and the tosForBreastfeeding
 * field carries which toggle opened the dialog into onTOSDialogDismissed.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.compose_extensions.flowWithLifecycle
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.ActivityLevelDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.DialogUtils
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.HeightDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.SexDialogFragment
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.WeightDialogFragment
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

@AndroidEntryPoint(Fragment::class)
class PersonalParameterFragment : Hilt_PersonalParameterFragment(), HeightDialogFragment.HeightDialogListener,
    WeightDialogFragment.WeightDialogListener, SexDialogFragment.SexDialogListener,
    ActivityLevelDialogFragment.ActivityLevelDialogListener {

    private val viewModel: OnboardParameterViewModel by viewModels()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set just before the terms dialog opens: true when the nursing toggle opened it, false for
     * the pregnant toggle. onTOSDialogDismissed reads it to decide which change to send.
     */
    private var tosForBreastfeeding = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once, synchronously, so the first composition has a state to draw before the
        // lifecycle-aware flow emits anything.
        val initialState = viewModel.state.value
        return ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.state.flowWithLifecycle().collectAsState(initial = initialState)
                TellarixTheme {
                    PersonalParameterScreen(state.value, viewModel::setAction)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFromViewModel()
        // Collection is launched before Initialize is sent. The collector itself only runs while
        // the view lifecycle is at least STARTED.
        viewModel.setAction(ParameterAction.Initialize)
    }

    private fun collectFromViewModel() {
        // Tied to the view lifecycle rather than the fragment, so collection pauses below STARTED
        // and ends when the view is destroyed. A recreated view starts a fresh collector in
        // onViewCreated.
        this.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.action.collect { action ->
                handleAction(action)
            }
        }
    }
    /**
     * Dispatches one action. Initialize and SaveData call the view model directly, click actions
     * open a picker or dialog, and the picked values come back to the view model as new actions
     * via setAction.
     */
    suspend fun handleAction(action: ParameterAction) {
        when (action) {
            is ParameterAction.Initialize -> viewModel.initialize()
            is ParameterAction.SaveData -> viewModel.saveUserParams()
            is ParameterAction.BirthdayClicked -> onBirthdayClicked()
            is ParameterAction.SexClicked -> onSexClick()
            is ParameterAction.HeightClicked -> onHeightClick()
            is ParameterAction.WeightClicked -> onWeightClick()
            is ParameterAction.ActivityLevelClicked -> onActivityLevelClick()
            is ParameterAction.DueDateClicked -> showDueDateDialog()
            is ParameterAction.ParameterToggled -> {
                // Enabling pregnancy/nursing requires the pregnancy terms to be accepted first
                if (!SharedPreferencesUtil.getPregnancyTOSAccepted(context) && action.enabled) {
                    // Only the two type strings "nursing" and "pregnant" change the flag. Any
                    // other string leaves it as it was, but the terms dialog still opens.
                    when(action.type) {
                        "nursing" -> tosForBreastfeeding = true
                        "pregnant" -> tosForBreastfeeding = false
                    }
                    showPregnancyTOS()
                } else {
                    // Reached when turning a toggle off, or when the terms were already accepted,
                    // so the change goes straight to the view model without the dialog.
                    when(action.type) {
                        "nursing" -> viewModel.setAction(ParameterAction.IsNursingChanged(action.enabled))
                        "pregnant" -> viewModel.setAction(ParameterAction.IsPregnantChanged(action.enabled))
                    }
                }
            }
            is ParameterAction.Back -> requireActivity().onBackPressed()
            else -> {}
        }
    }

    private fun onBirthdayClicked() {
        val birthdayDate = Calendar.getInstance()
        if (viewModel.birthday == null) birthdayDate.set(Calendar.YEAR, birthdayDate.get(Calendar.YEAR) - 25)
        else birthdayDate.time = viewModel.birthday!!
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerTheme,
            { _, year, month, day ->
                val gc = Calendar.getInstance()
                // Month is zero-based, as the DatePicker supplies it. The hour, minute and second
                // fields keep the current time of day, because set only replaces year, month and
                // day.
                gc.set(year, month, day)
                viewModel.setAction(ParameterAction.BirthdayChanged(gc.time))
            },
            birthdayDate.get(Calendar.YEAR), birthdayDate.get(Calendar.MONTH),
            birthdayDate.get(Calendar.DAY_OF_MONTH)
        )
        val maxYear = Calendar.getInstance()
        maxYear.add(Calendar.YEAR, -13)
        datePickerDialog.datePicker.maxDate = maxYear.time.time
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
        val sexOptions = listOf(
            getString(R.string.settings_personal_info_male),
            getString(R.string.settings_personal_info_female),
            getString(R.string.other)
        )
        // The picked index goes to onSexDialogFinished, which maps it back by position: 0 male, 1
        // female, anything else other. The order of sexOptions must therefore match that mapping.
        DialogUtils.showAlertItemsDialog(
            R.string.gender,
            R.string.back,
            null,
            this@PersonalParameterFragment::onSexDialogFinished, null, sexOptions
        )
    }

    private fun showHeightDialog() {
        val list = listOf(getString(R.string.feetinches), getString(R.string.Centimeters))
        DialogUtils.showAlertToggleDialog(
            R.string.height,
            R.string.height,
            null,
            R.string.save,
            null,
            @Suppress("IMPLICIT_CAST_TO_ANY")
            { value ->
                if (value.first.isNotEmpty()) {
                    // Replacing a comma with a dot accepts decimal-comma input, and unparsable
                    // text becomes 0.0. Toggle index 1 means centimeters, the second entry of
                    // list, which is clamped to 61–274: "300" gives 274.0 and "abc" gives 61.0.
                    // The feet branch converts the raw string instead and is not clamped.
                    var height = value.first.replace(',', '.').toDoubleOrNull() ?: 0.0
                    val isCentimeters = value.second == 1
                    height = if (value.second == 1) {
                        height.coerceIn(61.0, 274.0)
                    } else {
                        UnitConversionUtils.convertFeetToCentimeters(value.first)
                    }
                    onHeightDialogFinished(height, isCentimeters)
                }
            }, null, KeyboardType.Number, KeyboardCapitalization.None, list
        )
    }

    private fun showWeightDialog() {
        val list = listOf(getString(R.string.pounds), getString(R.string.kilograms))
        val maxWeightKilograms = 453.592
        val minWeightKilograms = 11.3398
        DialogUtils.showAlertToggleDialog(
            R.string.weight,
            R.string.weight,
            null,
            R.string.save,
            null,
            @Suppress("IMPLICIT_CAST_TO_ANY")
            { value ->
                if (value.first.isNotEmpty()) {
                    // The value is always kilograms by the end: pounds (toggle index 0) are
                    // converted first, then both units are clamped to [11.3398, 453.592]. For
                    // example, "2,5" with kilograms selected parses to 2.5 and is raised to
                    // 11.3398. isKilograms is forwarded as isMetric.
                    var weightKilograms = value.first.replace(',', '.').toDoubleOrNull() ?: 0.0
                    val isKilograms = value.second == 1
                    if (!isKilograms) weightKilograms = UnitConversionUtils.poundsToKilograms(weightKilograms)
                    weightKilograms = weightKilograms.coerceIn(minWeightKilograms, maxWeightKilograms)
                    onWeightDialogFinished(weightKilograms, isKilograms)
                }
            }, null, KeyboardType.Number, KeyboardCapitalization.None, list
        )
    }

    private fun showActivityLevelDialog() {
        val labels = listOf(getString(R.string.not_active), getString(R.string.slightly_active), getString(R.string.moderately_active), getString(R.string.active), getString(R.string.very_active))
        val messages = listOf(getString(R.string.little_to_no_activities), getString(R.string._15_to_30_minutes_of_moderate_activities_such_as_walking), getString(R.string._30_to_60_minutes_of_moderate_activities_such_as_walking), getString(R.string.at_least_30_minutes_of_vigorous_activities_such_as_jogging), getString(R.string.at_least_one_hour_of_vigorous_activities_such_as_jogging), getString(R.string.at_least_two_hours_of_vigorous_activities_such_as_jogging))
        // The picked index is forwarded unchanged as the activity level through
        // onActivityLevelDialogFinished, so the order of labels defines the values the view model
        // receives.
        DialogUtils.showAlertItemsDialog(
            R.string.activity_level,
            R.string.back,
            null,
            this@PersonalParameterFragment::onActivityLevelDialogFinished, null,
            labels, messages
        )
    }

    /**
     * Accept and decline both end in onTOSDialogDismissed, with true or false respectively.
     */
    private fun showPregnancyTOS() {
        DialogUtils.showAlertDialog(
            R.string.pregnancy_tos_title, null, R.string.pregnancy_tos_copy,
            null, R.string.accept, null, R.string.decline,
            { onTOSDialogDismissed(true) }, null,
            { onTOSDialogDismissed(false) }
        )
    }

    /**
     * Opens on the stored due date if one exists, otherwise on today. The selectable range runs
     * from the moment of the call to one year ahead.
     */
    private fun showDueDateDialog() {
        val dueDate = Calendar.getInstance()
        if (viewModel.dueDate != null) dueDate.time = viewModel.dueDate!!
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerTheme,
            { _, year, month, day ->
                val gc = Calendar.getInstance()
                gc.set(year, month, day)
                viewModel.setAction(ParameterAction.DueDateChanged(gc.time))
            },
            dueDate.get(Calendar.YEAR), dueDate.get(Calendar.MONTH),
            dueDate.get(Calendar.DAY_OF_MONTH)
        )
        val maxYear = Calendar.getInstance()
        maxYear.add(Calendar.YEAR, 1)
        datePickerDialog.datePicker.maxDate = maxYear.time.time
        datePickerDialog.datePicker.minDate = Calendar.getInstance().time.time
        datePickerDialog.show()
    }

    /**
     * Sends the localized label, not the index, so the view model receives whatever string the
     * current locale gives for that option.
     */
    override fun onSexDialogFinished(value: Int) {
        val sexString = when (value) {
            0 -> getString(R.string.settings_personal_info_male)
            1 -> getString(R.string.settings_personal_info_female)
            else -> getString(R.string.other)
        }
        viewModel.setAction(ParameterAction.SexChanged(sexString))
    }

    override fun onHeightDialogFinished(value: Double?, isMetric: Boolean) {
        viewModel.setAction(ParameterAction.HeightChanged(value, isMetric))
    }

    override fun onWeightDialogFinished(value: Double?, isMetric: Boolean) {
        viewModel.setAction(ParameterAction.WeightChanged(value, isMetric))
    }

    override fun onActivityLevelDialogFinished(value: Int) {
        viewModel.setAction(ParameterAction.ActivityLevelChanged(value))
    }

    /**
     * Acceptance is persisted, so later toggles skip the dialog. Accepting for pregnancy also
     * opens the due date picker right away. Declining sends false for the toggle that opened the
     * dialog, so it ends up off.
     */
    fun onTOSDialogDismissed(accepted: Boolean) {
        if (accepted) {
            SharedPreferencesUtil.setPregnancyTOSAccepted(requireContext(), true)
            if (tosForBreastfeeding) viewModel.setAction(ParameterAction.IsNursingChanged(true))
            else {
                viewModel.setAction(ParameterAction.IsPregnantChanged(true))
                showDueDateDialog()
            }
        } else {
            if (tosForBreastfeeding) viewModel.setAction(ParameterAction.IsNursingChanged(false))
            else viewModel.setAction(ParameterAction.IsPregnantChanged(false))
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the held subscriptions but leaves the container usable for the next
        // view. onDestroy then disposes it permanently, after which further additions are disposed
        // immediately.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
