/*
 * Shows the signed-in user's birthday, sex, height, weight, activity level and pregnancy or
 * breastfeeding state, and writes edits back to that user. Picker dialogs and switches update the
 * selected* fields and the matching label, then call saveData. saveData refuses to save while any
 * required label still shows the "required" placeholder; otherwise it copies every selected value
 * onto the user and saves it in the background. After a successful save, updateUserParameters
 * sends the same values to the service manager and may post a DayGoalUpdatedEvent. The pregnancy
 * controls appear only when a local or remote flag allows them, and turning either switch on first
 * needs a terms dialog that is accepted once and remembered in shared preferences.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tellarix.networking.Either;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.networking.models.parse.GoalUpdate;
import com.tellarix.networking.models.parse.UpdateUserParameterResponse;
import com.parse.ParseConfig;
import com.parse.ParseException;
import com.zendesk.util.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.bus.events.DayGoalUpdatedEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsPersonalInfoBinding;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.ActivityLevelDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.HeightDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.SexDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.TOSDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.WeightDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;
import velnora.com.tellarix.hidrateandroid.utils.FeatureEnablerUtil;
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil;
import velnora.com.tellarix.hidrateandroid.utils.Strings;
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class SettingsPersonalInfoFragment extends Hilt_SettingsPersonalInfoFragment implements HeightDialogFragment.HeightDialogListener, WeightDialogFragment.WeightDialogListener, SexDialogFragment.SexDialogListener, ActivityLevelDialogFragment.ActivityLevelDialogListener, TOSDialogFragment.TOSDialogListener {
    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    FragmentSettingsPersonalInfoBinding binding;

    private MainActivity mActivity;
    /**
     * The selected* fields and isBreastFeeding hold the values saveData copies onto the user, so
     * each save writes all of them, not only the one just edited.
     */
    private Date selectedBirthdate;
    private Double selectedHeight;
    private Double selectedWeight;
    private String selectedSex;
    private int selectedActivityLevel;
    /**
     * A null due date means not pregnant; updateUserParameters derives its pregnant flag from
     * this.
     */
    private Date selectedDueDate;
    private boolean isBreastFeeding;
    /**
     * Set when the terms dialog was opened by the breastfeeding switch rather than the pregnancy
     * switch, so onTOSDialogDismissed knows which switch to confirm or revert.
     */
    private boolean tosForBreastfeeding;
    /**
     * Holds the goal-update request; onDestroyView clears it, which cancels the request but leaves
     * it reusable, and onDestroy disposes it for good.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Inject public TellarixServiceManager tellarixServiceManager;
    @Inject public UpdateGoalUseCase updateGoalUseCase;

    /**
     * Only acts when some view in the window has focus, because that view's window token is needed
     * to hide the keyboard.
     */
    public void hideKeyboard(Activity activity) {
        View view = activity.getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsPersonalInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mActivity = (MainActivity) getActivity();

        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_PERSONAL_PARAM_SETTINGS);

        ((Toolbar)getActivity().findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> {
            if(mActivity != null)
                mActivity.onBackPressed();
        });

        binding.birthday.setOnClickListener(v -> onBirthdayClick());
        binding.height.setOnClickListener(v -> onHeightClick());
        binding.weight.setOnClickListener(v -> onWeightClick());
        binding.sex.setOnClickListener(v -> onSexClick());
        binding.dueContainer.setOnClickListener(v -> onDueDateClick());
        binding.activityLevel.setOnClickListener(v -> onActivityLevelClick());
        // A switch's listener also fires when code calls setChecked and the state changes, so
        // setData and onTOSDialogDismissed re-enter these handlers.
        binding.sPregnant.setOnCheckedChangeListener((compoundButton, isChecking) -> onPregnantQuestionCheckChanged());
        binding.sBreastfeeding.setOnCheckedChangeListener((compoundButton, isChecking) -> onBreastFeedCheckChanged());
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity)getActivity()).setNavBar(true, true, false, getString(R.string.nav_bar_title_personal_info));
        // Runs on every resume, so the labels and selected values are reloaded from the stored
        // user each time the screen comes back.
        setData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setData() {
        User user = User.getCurrentUser();
        // Without a user, the labels keep whatever the layout gave them.
        if (user == null)
            return;

        // Birthday
        selectedBirthdate = user.getBirthday();
        binding.tvMenuDesc1.setText(DateTimeUtils.mdyDateFormat(user.getBirthday()));

        // Height
        selectedHeight = user.getHeight();
        // The height is treated as centimetres in both branches; the user's flag only picks how it
        // is shown, and intValue truncates, so 175.9 shows as 175.
        if (user.isHeightInMetric()) {
            binding.tvMenuDesc3.setText(
                    Strings.toString(user.getHeight().intValue()) + " " +
                    getString(R.string.centimeter_unit_abbr)
            );
        } else {
            // Feet are whole twelfths and inches the truncated remainder: if the conversion yields
            // 70.87, the label reads 5 ft 10 in.
            Double parameterWithInches = UnitConversionUtils.centimetersToInches(user.getHeight());
            binding.tvMenuDesc3.setText(
                    Strings.toString((int)(parameterWithInches / 12.0)) + " " +
                    getString(R.string.feet_unit_abbr) + " " +
                    Strings.toString((int)(parameterWithInches % 12.0)) + " " +
                    getString(R.string.inch_unit_abbr)
            );
        }

        // Weight
        selectedWeight = user.getWeight();
        // The weight is treated as kilograms and is shown either rounded in kilograms or converted
        // to pounds, with the matching unit label.
        binding.tvMenuDesc4.setText(
                Strings.toString(
                        user.isWeightInMetric() ?
                        UnitConversionUtils.kilogramsToRoundedKilograms(user.getWeight()) :
                        UnitConversionUtils.kilogramsToPounds(user.getWeight())
                ) + " " +
                getString(user.isWeightInMetric() ?
                        R.string.kilogram_label :
                        R.string.pound_label
                )
        );

        // Sex
        selectedSex = user.getGender();
        // The due date and breastfeeding state are loaded now but reach the switches only inside
        // the config callback below.
        selectedDueDate = user.getPregnancyDueDate();
        isBreastFeeding = user.isBreastfeeding();
        binding.tvMenuDesc2.setText(StringUtils.capitalize(selectedSex));

            // The callback runs asynchronously; the isAdded check stops it from using resources or
            // the binding once the fragment is detached, and on a fetch error it falls back to the
            // last cached config.
            ParseConfig.getInBackground((config, e) -> {
                if (!isAdded()) {
                    return;
                }
                if (e == null) {
                    Log.d("TAG", "Yay! Config was fetched from the server.");
                } else {
                    config = ParseConfig.getCurrentConfig();
                }
                // A missing key counts as false.
                boolean androidPregnancySettings = config.getBoolean("androidPregnancySettings", false);

                // Either the local flag or the remote flag is enough; if both are off, the
                // female-specific section keeps its layout visibility.
                if (FeatureEnablerUtil.isPregnancySettingsEnabled || androidPregnancySettings) {
                    // Only if your sex is other or female make visible the female specific settings
                    boolean showPregnancySettings = Strings.equalsIgnoreCase(getString(R.string.settings_personal_info_other), selectedSex) ||
                            Strings.equalsIgnoreCase(getString(R.string.settings_personal_info_female), selectedSex);

                    binding.femaleSpecific.setVisibility(showPregnancySettings ? View.VISIBLE : View.GONE);
                    binding.vFemaleLine.setVisibility(showPregnancySettings ? View.VISIBLE : View.GONE);
                    // The listener compares this value with the stored user, so setting it to the
                    // stored value does not trigger a save.
                    binding.sBreastfeeding.setChecked(user.isBreastfeeding());

                    // Only if due date has a value check the isPregnant switch
                    binding.dueContainer.setVisibility(selectedDueDate != null ? View.VISIBLE : View.GONE);
                    // Checking the pregnant switch runs onPregnantQuestionCheckChanged, which
                    // either shows the due-date row or opens the terms dialog.
                    binding.sPregnant.setChecked(selectedDueDate != null);
                    binding.tvMenuDesc7.setText(DateTimeUtils.mdyDateFormat(selectedDueDate));
                }
            });

        // Activity Level
        selectedActivityLevel = user.getActivityLevel();
        // A level matching none of the five constants leaves the label text unchanged.
        if (selectedActivityLevel == ActivityLevelDialogFragment.NOT_ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.not_active));
        else if (selectedActivityLevel == ActivityLevelDialogFragment.SLIGHTLY_ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.slightly_active));
        else if (selectedActivityLevel == ActivityLevelDialogFragment.MODERATELY_ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.moderately_active));
        else if (selectedActivityLevel == ActivityLevelDialogFragment.ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.active));
        else if (selectedActivityLevel == ActivityLevelDialogFragment.VERY_ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.very_active));
    }

    private void saveData() {
        User currentUser = User.getCurrentUser();
        // A null view means the binding is no longer usable, so nothing is saved.
        if (currentUser == null || getView() == null) {
            return;
        }

        // Check if the all data has been filled
        String error = getString(R.string.settings_required);
        if (error.contentEquals(binding.tvMenuDesc1.getText())) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_birthday), Toast.LENGTH_SHORT).show();
            return;
        }
        if (error.contentEquals(binding.tvMenuDesc2.getText())) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_sex), Toast.LENGTH_SHORT).show();
            return;
        }
        if (error.contentEquals(binding.tvMenuDesc3.getText())) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_height), Toast.LENGTH_SHORT).show();
            return;
        }
        if (error.contentEquals(binding.tvMenuDesc4.getText())) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_weight), Toast.LENGTH_SHORT).show();
            return;
        }
        if (error.contentEquals(binding.tvMenuDesc5.getText())) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_activity_level), Toast.LENGTH_SHORT).show();
            return;
        }

        // Save Changes
        currentUser.setBirthday(selectedBirthdate);
        currentUser.setGender(selectedSex);
        currentUser.setHeight(selectedHeight);
        currentUser.setWeight(selectedWeight);
        currentUser.setActivityLevel(selectedActivityLevel);
        currentUser.setPregnancyDueDate(selectedDueDate);
        currentUser.setBreastfeeding(isBreastFeeding);

        // The save is asynchronous; only on success are the parameters sent on to the service
        // manager, so a failed save never reaches updateUserParameters.
        currentUser.saveInBackground(e -> {
                    if (e == null) {
                        // Success
                        Log.d("TELLARIX_USER", "User data has been saved.");
                        updateUserParameters();
                        new Handler();
                    } else {
                        //There was a problem, let's notify the user
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // Uses the exception's localized message when there is one, otherwise
                            // a fixed English fallback, and only if the fragment still has an
                            // activity.
                            Toast.makeText(
                                    activity,
                                    e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "There was a problem",
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                }
        );
    }

    private void updateUserParameters() {
        // Sends the device's current time zone ID with the other parameters.
        String timezone = Calendar.getInstance().getTimeZone().getID();

        // The date is formatted for the server only when present; newPregnant is true exactly when
        // a due date exists.
        String dueDate = selectedDueDate != null ? DateTimeUtils.formatParseDate(selectedDueDate) : null;
        boolean newPregnant = dueDate != null;

        // Adding the chain to the container lets onDestroyView and onDestroy cancel it; the
        // request and goal update run on the io scheduler and the result is delivered on the main
        // thread.
        compositeDisposable.add(
                tellarixServiceManager.updateUserParameters(
                        selectedActivityLevel,
                        isBreastFeeding,
                        selectedSex,
                        null,
                        selectedHeight,
                        dueDate,
                        newPregnant,
                        timezone,
                        selectedWeight,
                        null,
                        null
                ).flatMap(response -> {
                    // Only a successful response carries a goal update, which is handed to
                    // UpdateGoalUseCase; any other response goes down the second branch.
                    if (response instanceof Either.Success) {
                        GoalUpdate goal = ((UpdateUserParameterResponse)((Either.Success<?>) response).getSuccess()).component1();
                        return updateGoalUseCase.updateGoal(goal);
                    }

                    return Single.just(null);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (result) -> {
                                    // An event is posted only for a non-null result whose second
                                    // element is true, carrying its first element; errors anywhere
                                    // in the chain are logged through Timber.
                                    if(result != null &&result.getSecond()) {
                                        EventBus.getDefault().post(new DayGoalUpdatedEvent(result.getFirst()));
                                    }
                                },
                                Timber::e
                        )
        );
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView while the activity window is still available.
        hideKeyboard(getActivity());
        super.onDestroyView();
        binding = null;
        // Clearing rather than disposing keeps the container usable if the view is created again.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Final cleanup: after dispose, anything added to the container is cancelled immediately.
        compositeDisposable.dispose();
    }

    // region Custom Methods

    public void onBirthdayClick() {
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's month and day, 25 years back, unless a stored birthday
        // replaces it below.
        int year = c.get(Calendar.YEAR) - 25;
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.DatePickerTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added; the label reads
                        // month/day/year without padding.
                        binding.tvMenuDesc1.setText(String.format("%1$d/%2$d/%3$d", monthOfYear + 1, dayOfMonth, year));
                        DateTimeZone utcZone = DateTimeZone.forID("UTC");
                        // Noon UTC is used so that turning the date into a Date and reading it
                        // back in a zone within twelve hours of UTC keeps the same calendar day.
                        DateTime result = new DateTime(year, monthOfYear + 1, dayOfMonth, 12, 0, utcZone); //UTC
                        selectedBirthdate = result.toDate();
                        // Picking a date saves at once, with no separate confirm step.
                        saveData();
                    }
                }, year, month, day);

        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -13);
        // The latest selectable birthday is today minus 13 years, so no one younger than 13 can be
        // entered.
        dpd.getDatePicker().setMaxDate(min.getTime().getTime());

        // init date
        if (User.getCurrentUser().getBirthday() != null)
        {
            DateTime birthday = new DateTime(User.getCurrentUser().getBirthday());
            // The stored date is read in the device's default zone and the month is made
            // zero-based again for the picker.
            dpd.updateDate(birthday.getYear(), birthday.getMonthOfYear() - 1, birthday.getDayOfMonth());
        }

        dpd.show();
    }

    public void onHeightClick() {
        showHeightDialog();
    }

    public void onWeightClick() {
        showWeightDialog();
    }

    public void onSexClick() {
        showSexDialog();
    }

    public void onDueDateClick() {
        showDueDateDialog();
    }

    public void onActivityLevelClick() {
        showActivityLevelDialog();
    }

    /**
     * Checking the switch either opens the terms dialog, whose answer arrives in
     * onTOSDialogDismissed, or just shows the due-date row; nothing is saved until a date is
     * picked. Unchecking clears the due date and saves.
     */
    public void onPregnantQuestionCheckChanged() {

        if (binding.sPregnant.isChecked()) {
            boolean isPregnancyTOSAccepted = SharedPreferencesUtil.getPregnancyTOSAccepted(this.getContext());

            if (!isPregnancyTOSAccepted) {
                showPregnancyTOS();
            } else {
                binding.dueContainer.setVisibility(View.VISIBLE);
            }
        } else{
            selectedDueDate = null;
            binding.dueContainer.setVisibility(View.GONE);
            saveData();
        }
    }

    /**
     * Without accepted terms, the dialog is opened and marked as a breastfeeding request, but the
     * new state is still applied and may be saved before the user answers; declining later
     * unchecks the switch and saves false.
     */
    public void onBreastFeedCheckChanged() {
        if (binding.sBreastfeeding.isChecked() && !SharedPreferencesUtil.getPregnancyTOSAccepted(this.getContext())) {
            tosForBreastfeeding = true;
            showPregnancyTOS();
        }

        isBreastFeeding = binding.sBreastfeeding.isChecked();

        // Saving only on a real change keeps programmatic setChecked calls to the stored value
        // from writing again.
        if(isBreastFeeding != User.getCurrentUser().isBreastfeeding()) {
            saveData();
        }
    }

    private void showDueDateDialog() {
        final Calendar c = Calendar.getInstance();
        // The picker opens on today unless a stored due date replaces it below.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.DatePickerTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        binding.tvMenuDesc7.setText(String.format("%1$d/%2$d/%3$d", monthOfYear + 1, dayOfMonth, year));
                        DateTimeZone utcZone = DateTimeZone.forID("UTC");
                        // Same noon-UTC rule as the birthday, so the chosen day survives the
                        // conversion.
                        DateTime result = new DateTime(year, monthOfYear + 1, dayOfMonth, 12, 0, utcZone); //UTC
                        selectedDueDate = result.toDate();

                        // Saves only when the picked day differs from the stored due date, so
                        // re-picking the same day does nothing.
                        if(!DateTimeUtils.isSameDay(selectedDueDate, User.getCurrentUser().getPregnancyDueDate())) {
                            saveData();
                        }
                    }
                }, year, month, day);


        // init date
        if (User.getCurrentUser().getPregnancyDueDate() != null)
        {
            DateTime dueDate = new DateTime(User.getCurrentUser().getPregnancyDueDate());
            dpd.updateDate(dueDate.getYear(), dueDate.getMonthOfYear() - 1, dueDate.getDayOfMonth());
        }

        dpd.show();
    }

    private void showPregnancyTOS() {
        // Each dialog is shown on the activity's fragment manager under its own tag, with this
        // fragment as target.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        TOSDialogFragment tosDialogFragment = TOSDialogFragment.newInstance(getString(R.string.pregnancy_tos_title), getString(R.string.pregnancy_tos_copy));
        tosDialogFragment.setTargetFragment(this, 0);
        tosDialogFragment.show(fm, "fragment_tos");
    }

    private void showHeightDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        HeightDialogFragment heightDialogFragment = HeightDialogFragment.newInstance(getString(R.string.height));
        heightDialogFragment.setTargetFragment(this, 0);
        heightDialogFragment.show(fm, "fragment_height");
    }

    private void showWeightDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        WeightDialogFragment fragment = WeightDialogFragment.newInstance(getString(R.string.weight));
        fragment.setTargetFragment(this, 0);
        fragment.show(fm, "fragment_weight");
    }

    private void showSexDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        SexDialogFragment sexDialogFragment = SexDialogFragment.newInstance(getString(R.string.choosd_your_sex));
        sexDialogFragment.setTargetFragment(this, 0);
        sexDialogFragment.show(fm, "fragment_sex");
    }

    private void showActivityLevelDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ActivityLevelDialogFragment fragment = ActivityLevelDialogFragment.newInstance(getString(R.string.activity_level));
        fragment.setTargetFragment(this, 0);
        fragment.show(fm, "fragment_activity_level");
    }

    //endregion

    //region Listener methods

    @Override
    public void onHeightDialogFinished(Double height, boolean isHeightInMetric) {
        selectedHeight = height;

        if (isHeightInMetric) {
            binding.tvMenuDesc3.setText(
                    Strings.toString(height.intValue()) + " " +
                    getString(R.string.centimeter_unit_abbr)
            );

        } else {
            Double parameterWithInches = UnitConversionUtils.centimetersToInches(height);
            binding.tvMenuDesc3.setText(
                    Strings.toString((int)(parameterWithInches / 12.0)) + " " +
                    getString(R.string.feet_unit_abbr) + " " +
                    Strings.toString((int)(parameterWithInches % 12.0)) + " " +
                    getString(R.string.inch_unit_abbr)
            );
        }

        saveData();
    }

    @Override
    public void onWeightDialogFinished(Double weight, boolean isWeightInMetric) {
        selectedWeight = weight;

        binding.tvMenuDesc4.setText(
                Strings.toString(
                        isWeightInMetric ?
                        UnitConversionUtils.kilogramsToRoundedKilograms(weight) :
                        UnitConversionUtils.kilogramsToPounds(weight)
                ) + " " +
                getString(isWeightInMetric ?
                        R.string.kilogram_label :
                        R.string.pound_label
                )
        );

        saveData();
    }

    @Override
    public void onSexDialogFinished(int sex) {
        //Male, Female, Other

        if (sex == SexDialogFragment.MALE) {
            selectedSex = getString(R.string.settings_personal_info_male);
        } else if (sex == SexDialogFragment.FEMALE) {
            selectedSex = getString(R.string.settings_personal_info_female);
        } else if (sex == SexDialogFragment.OTHER) {
            selectedSex = getString(R.string.settings_personal_info_other);
        }

        binding.tvMenuDesc2.setText(selectedSex);

            // Re-evaluates the female-specific section for the new sex without changing either
            // switch; because the fetch is asynchronous, saveData below usually runs first.
            ParseConfig.getInBackground((config, e) -> {
                if (!isAdded()) {
                    return;
                }
                if (e == null) {
                    Log.d("TAG", "Yay! Config was fetched from the server.");
                } else {
                    config = ParseConfig.getCurrentConfig();
                }
                boolean androidPregnancySettings = config.getBoolean("androidPregnancySettings", false);

                if (FeatureEnablerUtil.isPregnancySettingsEnabled || androidPregnancySettings) {
                    // Only if your sex is other or female make visible the female specific settings
                    boolean showPregnancySettings = Strings.equalsIgnoreCase(getString(R.string.settings_personal_info_other), selectedSex) ||
                            Strings.equalsIgnoreCase(getString(R.string.settings_personal_info_female), selectedSex);
                    binding.femaleSpecific.setVisibility(showPregnancySettings ? View.VISIBLE : View.GONE);
                    binding.vFemaleLine.setVisibility(showPregnancySettings ? View.VISIBLE : View.GONE);
                }
            });

        saveData();
    }

    @Override
    public void onActivityLevelDialogFinished(int activityLevel) {
        selectedActivityLevel = activityLevel;
        // Same mapping as in setData; an unknown level still gets saved with the old label left in
        // place.
        if (activityLevel == ActivityLevelDialogFragment.NOT_ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.not_active));
        else if (activityLevel == ActivityLevelDialogFragment.SLIGHTLY_ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.slightly_active));
        else if (activityLevel == ActivityLevelDialogFragment.MODERATELY_ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.moderately_active));
        else if (activityLevel == ActivityLevelDialogFragment.ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.active));
        else if (activityLevel == ActivityLevelDialogFragment.VERY_ACTIVE)
            binding.tvMenuDesc5.setText(getString(R.string.very_active));

        saveData();
    }

    @Override
    public void onTOSDialogDismissed(boolean accepted) {
        // On accept, a breastfeeding request only clears its marker, because the switch is already
        // on and its state already applied. A pregnancy request shows the due-date row and opens
        // the date picker. Either way, acceptance is then remembered.
        if (accepted) {
            if (tosForBreastfeeding) {
                tosForBreastfeeding = false;
            } else {
                binding.sPregnant.setChecked(true);
                binding.dueContainer.setVisibility(View.VISIBLE);
                showDueDateDialog();
            }

            SharedPreferencesUtil.setPregnancyTOSAccepted(this.getContext(), true);

        } else {
            // On decline, a breastfeeding request unchecks the switch, which re-enters its
            // listener, then forces false and saves. A pregnancy request unchecks its switch,
            // whose listener clears the due date and saves.
            if (tosForBreastfeeding) {
                tosForBreastfeeding = false;
                binding.sBreastfeeding.setChecked(false);
                isBreastFeeding = false;
                saveData();
            } else {
                binding.sPregnant.setChecked(false);
            }
        }
    }

    //endregion
}
