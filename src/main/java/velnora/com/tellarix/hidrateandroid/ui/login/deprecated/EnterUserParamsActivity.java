/*
 * Collects the new user's birthday, sex, height, weight and activity level, plus an optional
 * pregnancy due date and breastfeeding flag, then writes them to the current User and opens
 * MainActivity. Each form row opens a picker or dialog fragment. That fragment calls back into a
 * listener method here, which stores the raw value in a field, shows a formatted label in the
 * matching tvMenuDesc view, and rechecks whether every required label has left the
 * settings_required placeholder. The pregnant and breastfeeding switches share one pregnancy terms
 * dialog, and tosForBreastfeeding records which switch raised it so onTOSDialogDismissed acts on
 * the right one. Continue checks the same placeholders, copies the fields onto the User, starts a
 * background save and leaves this screen at once.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.deprecated;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.ParseConfig;
import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.databinding.WelcomeBinding;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.ActivityLevelDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.HeightDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.SexDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.TOSDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.WeightDialogFragment;
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.FeatureEnablerUtil;
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil;
import velnora.com.tellarix.hidrateandroid.utils.Strings;
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils;
import velnora.com.tellarix.hidrateandroid.wallpaper.WallpaperModel;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

/**
 * Handles the user onboarding process.
 */
public class EnterUserParamsActivity extends AppCompatActivity implements
        HeightDialogFragment.HeightDialogListener,
        WeightDialogFragment.WeightDialogListener,
        SexDialogFragment.SexDialogListener,
        ActivityLevelDialogFragment.ActivityLevelDialogListener,
        TOSDialogFragment.TOSDialogListener {

    /**
     * Timestamp patterns ending in a literal Z. The static block pins both to a zero-offset GMT
     * zone so the formatted time agrees with that Z.
     */
    private final static DateFormat PRECISE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    private final static DateFormat IMPRECISE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    /**
     * Disposed in onDestroy together with dropping the binding.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    static {
        PRECISE_DATE_FORMAT.setTimeZone(new SimpleTimeZone(0, "GMT"));
        IMPRECISE_DATE_FORMAT.setTimeZone(new SimpleTimeZone(0, "GMT"));
    }

    /**
     * Centimeters as delivered by the height dialog, whatever unit the user chose for display.
     */
    private Double selectedHeight;
    private String selectedSex;
    /**
     * Set only by the due-date picker, as noon UTC on the chosen day. Cleared when the pregnant
     * switch is turned off.
     */
    private Date selectedDueDate;
    /**
     * The weight dialog's value before any pound conversion, which affects only the label. Saved
     * with weightInMetric set to true.
     */
    private Double selectedWeight;
    private boolean isBreastFeeding;
    /**
     * True while the pregnancy terms dialog is open for the breastfeeding switch rather than the
     * pregnant switch.
     */
    private boolean tosForBreastfeeding;
    private int selectedActivityLevel;
    /**
     * Null until a date is picked in onBirthdayClick. The tvMenuDesc1 placeholder check in
     * onContinueClick stands between this field and setupParseUserAccount.
     */
    private Calendar selectedBirthdate;

    /**
     * Holds every view used here. It is cleared in onDestroy, so code that runs after that point
     * cannot reach the views through it.
     */
    WelcomeBinding binding;

    public AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WallpaperModel.INSTANCE.setMode(this, false);

        try {
            // Forces left-to-right layout even under right-to-left locales. Any failure is logged
            // and otherwise ignored.
            this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } catch (Exception e) {
            Timber.e(e);
        }

        // Inflated without a parent; setContentView on the next line attaches its root to the
        // window.
        binding = WelcomeBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        WallpaperModel.INSTANCE.setWallpaper(this, binding.container);

        // ADJUST_NOTHING stops the window from resizing or panning when a soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        analyticsHelper = new AnalyticsHelper(mFirebaseAnalytics, this);
        // Reports the landing screen once per creation, before any listeners are attached.
        analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_LANDING);

        // Setup button actions
        binding.next.setOnClickListener(this::onNextClick);
        binding.metricsContainer.continueButton.setOnClickListener(this::onContinueClick);
        binding.metricsContainer.birthday.setOnClickListener(this::onBirthdayClick);
        binding.metricsContainer.height.setOnClickListener(this::onHeightClick);
        binding.metricsContainer.weight.setOnClickListener(this::onWeightClick);
        binding.metricsContainer.sex.setOnClickListener(this::onSexClick);
        binding.metricsContainer.activityLevel.setOnClickListener(this::onActivityLevelClick);
        binding.metricsContainer.dueContainer.setOnClickListener(this::onDueDateClick);
        // Both switch listeners ignore the state passed in and read isChecked themselves.
        // setChecked calls made from onTOSDialogDismissed therefore run these handlers too, but
        // only when the state actually changes.
        binding.metricsContainer.sPregnant.setOnCheckedChangeListener((compoundButton, b) -> onPregnantQuestionCheckChanged());
        binding.metricsContainer.sBreastfeeding.setOnCheckedChangeListener((compoundButton, b) -> onBreastFeedCheckChanged());

        // Changes the continue button text
        binding.metricsContainer.continueButton.setText(R.string.continue_button_text);

        // Change body so we enter metrics instead of email and password
        setupWelcomeBodyMetrics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        // Disposes every subscription held in compositeDisposable after the views are released.
        compositeDisposable.dispose();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reuses the welcome layout for this form. It hides the email, password and login controls,
     * rewrites the greeting text and margins, and reveals the metrics form.
     */
    private void setupWelcomeBodyMetrics() {
        // Remove the current content from the body linear layout
        binding.emailOrFacebook.setVisibility(View.GONE);
        binding.password.setVisibility(View.GONE);
        binding.forgotPassword.setVisibility(View.GONE);
        binding.logIn.setVisibility(View.GONE);

        // Apply margins to greeting
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, this.getResources().getDisplayMetrics());
        // The 28dp margin becomes pixels through display density, so a density of 3.0 gives 84px.
        // These fresh WRAP_CONTENT params replace the greeting's existing layout params and apply
        // the margin above and below it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, marginPx, 0, marginPx);

        binding.greeting.setLayoutParams(lp);
        binding.greeting.setText(getString(R.string.we_need_some_info));
        binding.metricsContainer.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Checks the required labels in order: birthday, sex, height, weight, activity level. It stops
     * at the first one still showing the settings_required placeholder and shows that field's
     * toast. Once all are set, it copies the fields onto the current User if there is one and
     * starts a background save. It then finishes this screen and launches MainActivity without
     * waiting, so the save callback and the delayed refresh run afterward.
     */
    public void onContinueClick(View view) {
        String stringValue = getString(R.string.settings_required);

        if (binding.metricsContainer.tvMenuDesc1.getText().equals(stringValue)) {
            Toast.makeText(this, getString(R.string.please_enter_birthday), Toast.LENGTH_SHORT).show();
            return;
        }

        if (binding.metricsContainer.tvMenuDesc2.getText().equals(stringValue)) {
            Toast.makeText(this, getString(R.string.please_enter_sex), Toast.LENGTH_SHORT).show();
            return;
        }

        if (binding.metricsContainer.tvMenuDesc3.getText().equals(stringValue)) {
            Toast.makeText(this, getString(R.string.please_enter_height), Toast.LENGTH_SHORT).show();
            return;
        }

        if (binding.metricsContainer.tvMenuDesc4.getText().equals(stringValue)) {
            Toast.makeText(this, getString(R.string.please_enter_weight), Toast.LENGTH_SHORT).show();
            return;
        }

        if (binding.metricsContainer.tvMenuDesc5.getText().equals(stringValue)) {
            Toast.makeText(this, getString(R.string.please_enter_activity_level), Toast.LENGTH_SHORT).show();
            return;
        }

        User user = User.getCurrentUser();
        if (user != null) {
            setupParseUserAccount(user);
            // On success, a Handler bound to the current thread's looper runs
            // DataService.refreshLocalDays one second later. Both refresh callbacks are empty, so
            // nothing here reacts to the refresh result.
            user.saveInBackground(parseException -> {
                if (null == parseException) {
                    // Everything went ok. Data is saved.
                    Log.d("TELLARIX_USER", "User data has been saved.");
                    // After data is saved, refresh the local days
                    Handler handler = new Handler();
                    handler.postDelayed(() -> DataService.refreshLocalDays(EnterUserParamsActivity.this, false, new DataService.DataServiceDaysCallback() {
                        @Override
                        public void onSuccess(List<TellarixDay> tellarixDays) {
                        }

                        @Override
                        public void onFailure(ParseException e) {
                        }
                    }), 1000);
                } else {
                    // Something went wrong
                    String errorMessage = parseException.getLocalizedMessage() != null ? parseException.getLocalizedMessage() : "There was a problem";
                    // Shows the exception's localized message as a long toast, or the fixed
                    // fallback text when that message is null.
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        }

        // Runs whether or not a current user exists. NEW_TASK together with CLEAR_TASK leaves
        // MainActivity as the only activity in its task, so Back does not return here.
        this.finish();
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }

    public void onNextClick(View view) {
        showHeightDialog();
    }

    /**
     * Returns nothing despite its name. It enables Continue only when none of the five required
     * labels still shows the placeholder; the due-date label is not part of the check.
     */
    public void isUserInfoFilledOut() {
        String stringValue = getString(R.string.settings_required);
        binding.metricsContainer.continueButton.setEnabled(!(binding.metricsContainer.tvMenuDesc5.getText().equals(stringValue) || binding.metricsContainer.tvMenuDesc1.getText().equals(stringValue) || binding.metricsContainer.tvMenuDesc2.getText().equals(stringValue) || binding.metricsContainer.tvMenuDesc3.getText().equals(stringValue) || binding.metricsContainer.tvMenuDesc4.getText().equals(stringValue)));
    }

    /**
     * The picker opens on today's month and day 25 years back. Its maximum is the same day 13
     * years back, so no later birthday can be chosen.
     */
    public void onBirthdayClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dpl = (view1, year, monthOfYear, dayOfMonth) -> {
            // A new Calendar keeps the current time of day; only the year, month and day are
            // replaced. The picker's zero-based month matches what Calendar.set expects.
            selectedBirthdate = Calendar.getInstance();
            selectedBirthdate.set(year, monthOfYear, dayOfMonth);

            binding.metricsContainer.tvMenuDesc1.setText(SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).format(selectedBirthdate.getTime()));
            binding.metricsContainer.tvMenuDesc1.setAlpha(1);
            binding.metricsContainer.tvMenuDesc1.setHint(binding.metricsContainer.tvMenuDesc1.getText());
            isUserInfoFilledOut();
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTheme, dpl, calendar.get(Calendar.YEAR) - 25, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        Calendar maxBirthdate = Calendar.getInstance();
        maxBirthdate.add(Calendar.YEAR, -13);
        datePickerDialog.getDatePicker().setMaxDate(maxBirthdate.getTime().getTime());
        datePickerDialog.show();
    }

    public void onHeightClick(View view) {
        showHeightDialog();
    }

    public void onWeightClick(View view) {
        showWeightDialog();
    }

    public void onSexClick(View view) {
        showSexDialog();
    }

    public void onActivityLevelClick(View view) {
        showActivityLevelDialog();
    }

    public void onDueDateClick(View view) {
        showDueDateDialog();
    }

    public void onPregnantQuestionCheckChanged() {
        if (binding.metricsContainer.sPregnant.isChecked()) {
            if (!SharedPreferencesUtil.getPregnancyTOSAccepted(this)) {
                showPregnancyTOS();
            } else {
                binding.metricsContainer.dueContainer.setVisibility(View.VISIBLE);
            }
        } else {
            selectedDueDate = null;
            binding.metricsContainer.dueContainer.setVisibility(View.GONE);
        }
    }

    public void onBreastFeedCheckChanged() {
        if (binding.metricsContainer.sBreastfeeding.isChecked()) {
            if (!SharedPreferencesUtil.getPregnancyTOSAccepted(this)) {
                tosForBreastfeeding = true;
                showPregnancyTOS();
            }
        }
        isBreastFeeding = binding.metricsContainer.sBreastfeeding.isChecked();
    }

    /**
     * Builds the due date at 12:00 UTC on the picked day. DatePicker months are zero-based and
     * Joda months are one-based, so a picker month of 0 becomes Joda month 1.
     */
    private void showDueDateDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dpl = (view, year, monthOfYear, dayOfMonth) ->
        {
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            DateTimeZone converterZone = DateTimeZone.forID(timeZone.getID());
            DateTime dateTime = new DateTime(year, monthOfYear + 1, dayOfMonth, 12, 0, converterZone);
            selectedDueDate = dateTime.toDate();

            binding.metricsContainer.tvMenuDesc7.setText(SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).format(selectedDueDate.getTime()));
            binding.metricsContainer.tvMenuDesc7.setAlpha(1);
            isUserInfoFilledOut();
        };

        // Starts on today's date when no due date has been picked yet.
        DatePickerDialog tempDialog = new DatePickerDialog(this, R.style.DatePickerTheme, dpl, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (selectedDueDate != null) {
            // Reopens on the previous choice through the old Date getters, which give years since
            // 1900 and a zero-based month in the default zone. Storing noon UTC keeps the same
            // calendar day in any zone less than twelve hours from UTC.
            tempDialog.updateDate(selectedDueDate.getYear() + 1900, selectedDueDate.getMonth(), selectedDueDate.getDate());
        }
        tempDialog.show();
    }

    private void showPregnancyTOS() {
        FragmentManager fm = getSupportFragmentManager();
        // The answer comes back through onTOSDialogDismissed, since this activity implements
        // TOSDialogListener.
        TOSDialogFragment editNameDialogFragment = TOSDialogFragment.newInstance(getString(R.string.pregnancy_tos_title), getString(R.string.pregnancy_tos_copy));
        editNameDialogFragment.show(fm, "fragment_tos");
    }

    private void showHeightDialog() {
        FragmentManager fm = getSupportFragmentManager();
        HeightDialogFragment editNameDialogFragment = HeightDialogFragment.newInstance(getString(R.string.height));
        editNameDialogFragment.show(fm, "fragment_height");
    }

    private void showWeightDialog() {
        FragmentManager fm = getSupportFragmentManager();
        WeightDialogFragment editNameDialogFragment = WeightDialogFragment.newInstance(getString(R.string.weight));
        editNameDialogFragment.show(fm, "fragment_weight");
    }

    private void showSexDialog() {
        FragmentManager fm = getSupportFragmentManager();
        SexDialogFragment editNameDialogFragment = SexDialogFragment.newInstance(getString(R.string.choosd_your_sex));
        editNameDialogFragment.show(fm, "fragment_sex");
    }

    private void showActivityLevelDialog() {
        FragmentManager fm = getSupportFragmentManager();
        ActivityLevelDialogFragment editNameDialogFragment = ActivityLevelDialogFragment.newInstance(getString(R.string.activity_level));
        editNameDialogFragment.show(fm, "fragment_activity_level");
    }

    /**
     * Height arrives in centimeters and the label truncates it in both units. For example, 70.87
     * inches gives 70.87 / 12 = 5 feet and 70.87 % 12 = 10 inches, shown as 5'10".
     */
    @Override
    public void onHeightDialogFinished(Double heightCentimeters, boolean metric) {
        selectedHeight = heightCentimeters;

        String heightText;
        if (metric) {
            heightText = Strings.toString((int) (double) heightCentimeters) + " " + getString(R.string.centimeter_unit_abbr);
        } else {
            double heightInches = UnitConversionUtils.centimetersToInches(heightCentimeters);
            int feet = (int) (heightInches / 12);
            int inches = (int) (heightInches % 12);
            heightText = Strings.toString(feet) + "'" + Strings.toString(inches) + "\"";
        }

        binding.metricsContainer.tvMenuDesc3.setText(heightText);
        binding.metricsContainer.tvMenuDesc3.setAlpha(1);
        isUserInfoFilledOut();
    }

    /**
     * The field keeps the dialog's value unchanged. When metric is false, only the displayed
     * number is passed through kilogramsToPounds and labelled in pounds.
     */
    @Override
    public void onWeightDialogFinished(Double weightValue, boolean metric) {
        selectedWeight = weightValue;
        if (!metric) {
            weightValue = Double.valueOf(UnitConversionUtils.kilogramsToPounds(weightValue));
        }
        binding.metricsContainer.tvMenuDesc4.setText(Strings.toString(weightValue) + " " + (metric ? getString(R.string.kilogram_label) : getString(R.string.pound_label)));
        binding.metricsContainer.tvMenuDesc4.setAlpha(1);
        isUserInfoFilledOut();
    }

    /**
     * Maps the dialog's constant to a localized label, which is both shown and later saved as the
     * gender. An unknown constant leaves selectedSex as it was.
     */
    @Override
    public void onSexDialogFinished(int sex) {
        if (sex == SexDialogFragment.MALE) {
            selectedSex = getString(R.string.settings_personal_info_male);
        } else if (sex == SexDialogFragment.FEMALE) {
            selectedSex = getString(R.string.settings_personal_info_female);
        } else if (sex == SexDialogFragment.OTHER) {
            selectedSex = getString(R.string.settings_personal_info_other);
        }
        binding.metricsContainer.tvMenuDesc2.setText(selectedSex);
        binding.metricsContainer.tvMenuDesc2.setAlpha(1);
        isUserInfoFilledOut();
        // Check if we need to show pregnancy and breastfeeding options (enabled by default)
        ParseConfig.getInBackground((config, e) -> {
            // The config is fetched on every sex choice, and the cached config is used if the
            // fetch fails. The pregnancy rows appear for the female or other label and hide for
            // any other label, but only when the feature flag or the androidPregnancySettings key
            // is true. If both are false, the rows' visibility is left unchanged.
            try {
                if (e == null) {
                    Timber.d("Yay! Config was fetched from the server.");
                } else {
                    // Something went wrong. Just use the last config.
                    config = ParseConfig.getCurrentConfig();
                }
                // Fallback used when androidPregnancySettings is absent from the config, which
                // makes the gate default to open.
                Boolean disableForThisRelease = true;
                Boolean isActiveOnWeb = config.getBoolean("androidPregnancySettings", disableForThisRelease);
                if (FeatureEnablerUtil.isPregnancySettingsEnabled || isActiveOnWeb) {
                    Boolean pregnancyRelevant = Strings.equalsIgnoreCase(getString(R.string.settings_personal_info_other), selectedSex)
                            || Strings.equalsIgnoreCase(getString(R.string.settings_personal_info_female), selectedSex);
                    if (pregnancyRelevant) {
                        binding.metricsContainer.femaleSpecific.setVisibility(View.VISIBLE);
                        binding.metricsContainer.vFemaleLine.setVisibility(View.VISIBLE);
                    } else {
                        binding.metricsContainer.femaleSpecific.setVisibility(View.GONE);
                        binding.metricsContainer.vFemaleLine.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ex) {
                // Any exception inside the config callback is printed and otherwise ignored.
                ex.printStackTrace();
            }
        });
    }

    /**
     * Stores the raw constant for saving. A value matching none of the five constants is still
     * stored, but the label keeps its previous text.
     */
    @Override
    public void onActivityLevelDialogFinished(int activityLevel) {
        selectedActivityLevel = activityLevel;

        if (activityLevel == ActivityLevelDialogFragment.NOT_ACTIVE) {
            binding.metricsContainer.tvMenuDesc5.setText(getString(R.string.not_active));
        } else if (activityLevel == ActivityLevelDialogFragment.SLIGHTLY_ACTIVE) {
            binding.metricsContainer.tvMenuDesc5.setText(getString(R.string.slightly_active));
        } else if (activityLevel == ActivityLevelDialogFragment.MODERATELY_ACTIVE) {
            binding.metricsContainer.tvMenuDesc5.setText(getString(R.string.moderately_active));
        } else if (activityLevel == ActivityLevelDialogFragment.ACTIVE) {
            binding.metricsContainer.tvMenuDesc5.setText(getString(R.string.active));
        } else if (activityLevel == ActivityLevelDialogFragment.VERY_ACTIVE) {
            binding.metricsContainer.tvMenuDesc5.setText(getString(R.string.very_active));
        }
        binding.metricsContainer.tvMenuDesc5.setAlpha(1);
        isUserInfoFilledOut();
    }

    /**
     * On accept for breastfeeding, only the flag is cleared, because isBreastFeeding is already
     * true. On accept for pregnancy, the switch stays on, the due-date row appears and the picker
     * opens. Acceptance is then saved, so neither switch asks again. On decline, the asking switch
     * is unchecked, and unchecking pregnant runs onPregnantQuestionCheckChanged, which clears the
     * due date and hides the row.
     */
    @Override
    public void onTOSDialogDismissed(boolean accept) {
        if (accept) {
            if (tosForBreastfeeding) {
                tosForBreastfeeding = false;
            } else {
                binding.metricsContainer.sPregnant.setChecked(true);
                binding.metricsContainer.dueContainer.setVisibility(View.VISIBLE);
                showDueDateDialog();
            }
            SharedPreferencesUtil.setPregnancyTOSAccepted(this, true);
        } else {
            if (tosForBreastfeeding) {
                tosForBreastfeeding = false;
                binding.metricsContainer.sBreastfeeding.setChecked(false);
                isBreastFeeding = false;
            } else {
                binding.metricsContainer.sPregnant.setChecked(false);
            }
        }
    }

    /**
     * Saves height and weight with their metric flags set to true, whatever unit was shown. The
     * birthday keeps the time of day at which it was picked. The due date stays null and
     * breastfeeding stays false unless they were set.
     */
    private void setupParseUserAccount(User user) {
        user.setGender(selectedSex);

        user.setHeight(selectedHeight);
        user.setHeightInMetric(true);

        user.setWeight(selectedWeight);
        user.setWeightInMetric(true);

        user.setBirthday(selectedBirthdate.getTime());

        user.setActivityLevel(selectedActivityLevel);
        user.setPregnancyDueDate(selectedDueDate);
        user.setBreastfeeding(isBreastFeeding);
    }

    /**
     * Fills in notification counts, unit preferences, wake and sleep times, the time zone and the
     * marketing choice on the given user.
     */
    private void setupParseUserExtras(User user) {
        user.setPushNotificationCount(0);
        user.setAppNotificationCount(8);
        user.setLightNotificationCount(8);
        user.setSipGlow(true);

        String countryISO3 = Locale.getDefault().getISO3Country();
        // Metric units apply unless the locale's ISO3 country equals the US code or MMR. An empty
        // country code therefore also counts as metric.
        boolean metricUnits = !countryISO3.equalsIgnoreCase(Locale.US.getISO3Country()) && !countryISO3.equalsIgnoreCase("MMR");
        // Fluid units
        user.setFluidInMetric(metricUnits);

        // Elevation units
        user.setElevationInMetric(metricUnits);

        // Temperature units
        user.setTemperatureInMetric(metricUnits);

        // Wake Time
        Calendar wakeCalendar = Calendar.getInstance();
        // Starting from epoch 0 in GMT and setting only the hour yields a time of day on the epoch
        // date: 07:00 GMT for wake. The same calendar is then moved to 22:00 GMT for sleep.
        wakeCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        wakeCalendar.setTimeInMillis(0);
        wakeCalendar.set(Calendar.HOUR_OF_DAY, 7);
        user.setWakeTime(wakeCalendar.getTime());

        // Sleep time
        wakeCalendar.set(Calendar.HOUR_OF_DAY, 22);
        user.setSleepTime(wakeCalendar.getTime());

        // Stores the device's default zone ID alongside the GMT-based wake and sleep times.
        user.setTimeZone(TimeZone.getDefault().getID());
        // The marketing opt-in comes from the welcome layout's marketingBox checkbox.
        user.setSpamValue(binding.marketingBox.isChecked());
    }
}
