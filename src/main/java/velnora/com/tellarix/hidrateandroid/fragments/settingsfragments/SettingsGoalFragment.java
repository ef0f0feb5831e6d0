/*
 * Settings screen for the daily hydration goal, where the user picks a recommended goal or types a
 * manual one, switches fluid units and toggles fitness app links. The goal is stored on the user
 * in milliliters, and 0 means recommended mode. saveManualGoal and onRecommended write it to the
 * user, to the server through updateUserParameters, and to today's and later stored days through
 * updateFutureGoalsLocally. setData runs on each resume and refreshes the checkmarks, the entry
 * filters, and today's steps, temperature and humidity. All Rx subscriptions share one
 * CompositeDisposable, which is cleared with the view and disposed with the fragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.TellarixDatabase;
import com.parse.ParseException;
import com.parse.ParseUser;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.bus.events.TodayGoalUpdatedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.UnitsUpdatedEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsGoalBinding;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.FluidUnitsDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.WeightDialogFragment;
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent;
import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;
import velnora.com.tellarix.hidrateandroid.utils.InputFilterMinMax;
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil;
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils;
import velnora.com.tellarix.hidrateandroid.utils.Util;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitnessUtils;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper;
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class SettingsGoalFragment extends Hilt_SettingsGoalFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView. It is package-private so ElevationCallback
     * can write to it, and async callbacks check getView() before touching it.
     */
    FragmentSettingsGoalBinding binding;

    /**
     * Holds every Rx subscription started here so they can be cut off when the view or the
     * fragment goes away.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Hilt fills these injected fields when the fragment attaches, so none of them can be used
     * before then.
     */
    @Inject
    public TellarixServiceManager tellarixServiceManager;

    @Inject
    DayRepository dayRepository;

    @Inject
    FitbitUtils fitbitUtils;

    @Inject
    GoogleFitHelper googleFitHelper;

    @Inject
    GarminHelper garminHelper;

    @Inject
    WithingsUtils withingsUtils;

    @Inject
    FitnessUtils fitnessUtils;

    @Inject
    TrophyAnalyticsManager trophyAnalyticsManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = FragmentSettingsGoalBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Metric goals are whole milliliters, so only digits are allowed; ounce goals also allow a
        // decimal point.
        boolean isMetric = User.getCurrentUser().isFluidInMetric();

        if (isMetric) {
            binding.goalAmountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            binding.goalAmountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // A positive stored goal means the user set one manually. Zero or less means the
        // recommended goal is in use, and the entry stays disabled until manual is chosen.
        if (User.getCurrentUser() == null || User.getCurrentUser().getDailyGoalValue() > 0) {
            binding.radioButtonManual.setChecked(true);
            binding.goalAmountEditText.setEnabled(true);

            String text;
            if (isMetric) {
                // The stored value is in milliliters. For ounces it is converted and shown with
                // one decimal, so a converted 67.63 shows as 67.6.
                text = String.format("%.0f", User.getCurrentUser().getDailyGoalValue());
            } else {
                text = String.format("%.1f", (UnitConversionUtils.INSTANCE.toOunces((float) User.getCurrentUser().getDailyGoalValue())));
            }

            binding.goalAmountEditText.setText(text);
            binding.units.setText(
                    !User.getCurrentUser().isFluidInMetric() ?
                            getString(R.string.manual_add_oz_label) :
                            getString(R.string.manual_add_mL_label)
            );
        } else {
            binding.radioButtonRecommended.setChecked(true);
            binding.goalAmountEditText.setEnabled(false);
        }

        // The back arrow in the activity's shared toolbar is routed to the activity's back
        // handling while this screen is shown.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            MainActivity activity = (MainActivity) getActivity();
            activity.onBackPressed();
        });

        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_GOAL_SETTINGS);

        // All four icons get the same theme-dependent tint from MainActivity, multiplied over the
        // drawable's own colors.
        binding.personalParams.setColorFilter(
                MainActivity.Companion.getIconFilter(requireContext()),
                PorterDuff.Mode.MULTIPLY
        );

        binding.paramsArrow.setColorFilter(
                MainActivity.Companion.getIconFilter(requireContext()),
                PorterDuff.Mode.MULTIPLY
        );

        binding.connectToApps.setColorFilter(
                MainActivity.Companion.getIconFilter(requireContext()),
                PorterDuff.Mode.MULTIPLY
        );

        binding.fluidUnits.setColorFilter(
                MainActivity.Companion.getIconFilter(requireContext()),
                PorterDuff.Mode.MULTIPLY
        );

        // Pressing Done on the keyboard saves the manual goal; see onGoalSetEdited.
        binding.goalAmountEditText.setOnEditorActionListener(this::onGoalSetEdited);

        binding.fit.setOnClickListener(v -> fitClicked());
        binding.fitbit.setOnClickListener(v -> fitbitClicked());
        binding.garminConnect.setOnClickListener(v -> garminConnectClicked());
        binding.healthmate.setOnClickListener(v -> healthmateClicked());
        binding.personalParametersView.setOnClickListener(v -> onPersonalParametersClicked());
        binding.fluidUnitsView.setOnClickListener(v -> onFluidUnitsClicked());
        binding.recommendedStepsLayout.setOnClickListener(v -> onStepsClicked());
        binding.recommendedStepsTextView.setOnClickListener(v -> onStepsClicked());
        // The temperature, humidity and elevation rows all lead to the same location prompt in
        // onLocationClick.
        binding.recommendedTemperatureTextView.setOnClickListener(v -> onLocationClick());
        binding.recommendedTemperatureLayout.setOnClickListener(v -> onLocationClick());
        binding.recommendedHumidityTextView.setOnClickListener(v -> onLocationClick());
        binding.recommendedHumidityLayout.setOnClickListener(v -> onLocationClick());
        binding.recommendedElevationTextView.setOnClickListener(v -> onLocationClick());
        binding.recommendedElevationLayout.setOnClickListener(v -> onLocationClick());

        // These listeners are attached only after the radio buttons got their initial state above.
        // Otherwise setting that state would run onRecommended, which resets the goal to 0.
        binding.goalAmountEditText.setOnFocusChangeListener((v, hasFocus) -> onGoalAmountFocusChanged(hasFocus));
        binding.radioButtonRecommended.setOnCheckedChangeListener((buttonView, isChecked) -> onRecommended(isChecked));

        // When the account has locked fields, lockFields runs after the listeners are wired and
        // overrides them.
        if (User.getCurrentUser().getLockedFieldsValue()) {
            lockFields();
        }
    }

    /**
     * Freezes the goal choice. The entry is disabled, and the recommended button loses its
     * listener before it is disabled, so nothing it does can reset the goal.
     */
    private void lockFields() {
        binding.goalAmountEditText.setEnabled(false);
        binding.radioButtonRecommended.setOnCheckedChangeListener(null);
        binding.radioButtonRecommended.setEnabled(false);
        // The recommended label takes the icon tint, and the manual label is dimmed to the 25
        // percent text color.
        binding.radioButtonRecommended.setTextColor(MainActivity.Companion.getIconFilter(requireContext()));
        binding.radioButtonManual.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_25_perc));

        // Any later change to the manual button's checked state unchecks it again, and a tap only
        // shows a toast, so the manual button does not stay checked.
        binding.radioButtonManual.setOnCheckedChangeListener((v, c) -> binding.radioButtonManual.setChecked(false));

        binding.radioButtonManual.setOnClickListener(v -> Toast.makeText(
                requireContext(),
                "Manual goal entry is currently disabled",
                Toast.LENGTH_LONG
        ).show());
    }

    @Override
    public void onResume() {
        // The goal title is set on every resume.
        super.onResume();
        ((MainActivity) getActivity()).setNavBar(true, true, false, getString(R.string.nav_bar_title_goal));
        // setData re-reads the user so checkmarks, units and today's figures reflect changes made
        // while the screen was not showing.
        setData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The keyboard is hidden first. Then a manual goal still in the entry is saved, so leaving
        // the screen keeps an edit that was never confirmed with Done or a focus change.
        hideKeyboard();

        if (binding.radioButtonManual.isChecked()) {
            saveManualGoal();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped so the old view can be collected. clear() disposes the running
        // subscriptions but keeps the container usable if a new view is created.
        binding = null;
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose() is final: any subscription added afterwards is disposed at once. It is
        // therefore used only when the fragment itself is destroyed.
        compositeDisposable.dispose();
    }

    public void hideKeyboard() {
        // Only hide when some view currently has focus
        View view = getActivity().getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Refreshes everything that depends on stored state: the app connection checkmarks, the entry
     * filters for the current fluid unit, and, once today's day loads, the shown goal and the
     * steps, temperature and humidity rows. It does nothing without a logged-in user.
     */
    private void setData() {
        User user = User.getCurrentUser();

        if (user == null)
            return;

        // Set connection status based on credentials
        boolean connectedToFitbit = fitbitUtils.getFitbitCredentials(requireContext()) != null &&
                !TextUtils.isEmpty(user.getFitbitId());

        // Withings counts as connected only when both stored credentials and the user's flag are
        // present. Google Fit uses the user flag alone, and Garmin uses only a shared preference.
        boolean connectedToWithings = withingsUtils.getWithingsCredentials(requireContext()) != null &&
                user.connectedToWithings();

        binding.fitbitCheckmark.setVisibility(connectedToFitbit ?
                View.VISIBLE :
                View.GONE
        );

        binding.healthmateCheckmark.setVisibility(connectedToWithings ?
                View.VISIBLE :
                View.GONE
        );

        binding.fitCheckmark.setVisibility(user.connectedToGoogleFit() ?
                View.VISIBLE :
                View.GONE
        );

        binding.garminConnectCheckmark.setVisibility(
                SharedPreferencesUtil.getIsGarminConnected(getContext()) ?
                        View.VISIBLE :
                        View.GONE
        );

        // Ounces allow 0 to 675 with decimals, and milliliters allow 0 to 20000 as whole numbers.
        // The filter array is replaced on each call, so switching units does not leave the old
        // range in force.
        if (!user.isFluidInMetric()) {
            binding.goalAmountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            binding.goalAmountEditText.setFilters(new InputFilter[]{
                    new InputFilterMinMax("0.0", "675"),
                    new WeightDialogFragment.DecimalInputFilter(4, 2)
            });
            binding.unitsLabel.setText(getString(R.string.history_volume_ounces));
        } else {
            binding.goalAmountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Only the metric branch sets the 64 dip text size.
            binding.goalAmountEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 64);
            binding.goalAmountEditText.setFilters(new InputFilter[]{ new InputFilterMinMax("0", "20000") });
            binding.unitsLabel.setText(getString(R.string.history_volume_milliliters));
        }

        // Today's day is fetched asynchronously, and the callback checks getView() because it can
        // arrive after the view is destroyed.
        DataService.getToday(getContext(), User.getCurrentUser(), new DataCallback<TellarixDay>() {

            @Override
            public void onSuccess(TellarixDay day) {
                if (day == null || getView() == null) {
                    return;
                }

                // In recommended mode there is no stored manual value, so the entry shows today's
                // computed goal converted to the current unit.
                if (user.getDailyGoalValue() <= 0) {
                    if (!user.isFluidInMetric()) {
                        binding.units.setText(getString(R.string.manual_add_oz_label));
                        binding.goalAmountEditText.setText(String.format("%.1f", (UnitConversionUtils.INSTANCE.toOunces(day.getGoal()))));
                    } else {
                        binding.units.setText(getString(R.string.manual_add_mL_label));
                        binding.goalAmountEditText.setText(String.format("%.0f", day.getGoal()));
                    }
                }

                Integer steps = null;
                Float temperature = null;
                Integer humidity = null;

                if (day != null) {
                    temperature = day.getTemperature();
                    humidity = day.getHumidity();
                    steps = day.getSteps();
                }

                // The steps row shows the count, a placeholder when today has no count, or an
                // enable prompt when steps are turned off.
                if (fitnessUtils.hasStepsEnabled()) {
                    if (steps != null) {
                        binding.recommendedStepsTextView.setText(String.format("%d", steps));
                    } else {
                        binding.recommendedStepsTextView.setText(R.string.place_holder);
                    }
                } else {
                    binding.recommendedStepsTextView.setText(R.string.enable_label);
                }

                // The weather rows depend on two conditions. With location services off they show
                // enable prompts, and with location on but no permission they show placeholders.
                // Values appear only when both are in place.
                if (!Util.isLocationEnabled(getActivity())) {
                    binding.recommendedTemperatureTextView.setText(R.string.enable_label);
                    binding.recommendedHumidityTextView.setText(R.string.enable_label);
                    binding.recommendedElevationTextView.setText(R.string.enable_label);
                } else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (!mainActivity.hasLocationPermission()) {
                        binding.recommendedTemperatureTextView.setText(R.string.place_holder);
                        binding.recommendedHumidityTextView.setText(R.string.place_holder);
                        binding.recommendedElevationTextView.setText(R.string.place_holder);
                    } else {
                        if (temperature != null) {
                            // The stored temperature goes through the Kelvin conversion for the
                            // user's unit, then is rounded to a whole degree.
                            int temperatureValue = User.getCurrentUser().isTemperatureInMetric() ?
                                    Math.round(UnitConversionUtils.kelvinToCelsius(temperature)) :
                                    Math.round(UnitConversionUtils.kelvinToFahrenheit(temperature));

                            binding.recommendedTemperatureTextView.setText(
                                    String.format(
                                            "%d°%s",
                                            temperatureValue,
                                            User.getCurrentUser().isTemperatureInMetric() ? "C" : "F"
                                    )
                            );
                        } else {
                            binding.recommendedTemperatureTextView.setText(R.string.place_holder);
                        }

                        if (humidity != null) {
                            int humidityValue = humidity;
                            // The doubled percent sign prints a literal one, so 45 shows as "45%".
                            binding.recommendedHumidityTextView.setText(
                                    String.format(
                                            "%d%%",
                                            humidityValue
                                    )
                            );
                        } else {
                            binding.recommendedHumidityTextView.setText(R.string.place_holder);
                        }

                        // Elevation is not taken from the day, so here it always shows the
                        // placeholder.
                        binding.recommendedElevationTextView.setText(R.string.place_holder);
                    }
                }
            }

            @Override
            public void onFailure(@Nullable ParseException ex) {
                // Lookup failures go to the shared Parse error handler.
                ParseErrorHandler.handleParseError(getActivity(), ex);
            }
        });
    }

    /**
     * Opens the personal info settings as a sub-fragment through MainActivity.
     */
    public void onPersonalParametersClicked() {
        MainActivity activity = (MainActivity) getActivity();

        SettingsPersonalInfoFragment fragment = new SettingsPersonalInfoFragment();
        activity.showSubFragment(fragment, true);
    }

    public void onFluidUnitsClicked() {
        showUnitsDialog();
    }

    /**
     * A tap leads to the connect-apps screen only in recommended mode with steps disabled;
     * otherwise it does nothing.
     */
    public void onStepsClicked() {
        if (binding.radioButtonRecommended.isChecked() && !fitnessUtils.hasStepsEnabled()) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.goToConnectApps();
        }
    }

    /**
     * Resolves the first blocker for location data. Missing permission opens this app's system
     * details page, and location turned off opens the location settings. With both in place, or in
     * manual mode, a tap does nothing.
     */
    public void onLocationClick() {
        if (binding.radioButtonRecommended.isChecked()) {
            MainActivity activity = (MainActivity) getActivity();
            if (!activity.hasLocationPermission()) {
                Util.startInstalledAppDetailsActivity(getActivity());
            } else {
                if (!Util.isLocationEnabled(getActivity())) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        }
    }

    /**
     * In manual mode, losing focus saves the typed goal. This is one of three save triggers, along
     * with Done and onPause.
     */
    public void onGoalAmountFocusChanged(boolean hasFocus) {
        if (binding.radioButtonManual.isChecked()) {
            if (!hasFocus) {
                saveManualGoal();
            }
        }
    }

    /**
     * Sends the goal (milliliters, or 0 for recommended) and the device's current time zone id to
     * the server, with null for every other argument. The result is ignored and errors are only
     * logged. The subscription is held in compositeDisposable, so it is cut off with the view.
     */
    private void updateUserParameters(double goalValue) {
        String timeZoneId = Calendar.getInstance().getTimeZone().getID();
        compositeDisposable.add(tellarixServiceManager.updateUserParameters(
                null,
                null,
                null,
                goalValue,
                null,
                null,
                null,
                timeZoneId,
                null,
                null,
                null
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {},
                        Timber::e
                ));
    }

    /**
     * Runs when the recommended button's checked state changes. Checking it stores 0 as the goal
     * on the user and the server, then sets today's goal to its recommended value and applies that
     * to today and later stored days. Unchecking it opens the entry for typing and shows the
     * keyboard.
     */
    public void onRecommended(boolean isChecked) {
        if (isChecked) {
            binding.goalSubtext.setText(getString(R.string.settings_goal_recommended_subtext));
            binding.goalAmountEditText.setEnabled(false);
            binding.goalAmountEditText.setText("");
            binding.goalAmountEditText.clearFocus();

            final User user = User.getCurrentUser();
            if (user == null)
                return;

            // 0 marks recommended mode. It is saved locally and sent to the server before today's
            // day is loaded.
            user.setDailyGoalValue(0.0);
            updateUserParameters(0.0);
            DataService.saveUser(getActivity().getApplicationContext(), user);

            DataService.getToday(getContext(), ParseUser.getCurrentUser(), new DataCallback<TellarixDay>() {
                @Override
                public void onSuccess(TellarixDay day) {
                    if (day == null) {
                        return;
                    }

                    // Today's goal takes its recommended value, which is also what the entry shows
                    // below.
                    day.setGoal(day.getRecommendedGoal());

                    // Later days are updated in their own async pass. Today's day is written here,
                    // and only after that write completes are dirty data synced and
                    // TodayGoalUpdatedEvent posted, so listeners read the new goal.
                    updateFutureGoalsLocally(day, true);
                    compositeDisposable.add(TellarixDatabase
                            .getAppDatabase(getContext())
                            .dayDao()
                            .updateDayAsync(day)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Integer result) -> {
                                DataService.saveDirtyData(getActivity().getApplicationContext());
                                EventBus.getDefault().post(new TodayGoalUpdatedEvent());
                            }, Timber::e)
                    );

                    // The view check comes after the writes, so the goal is stored even if the
                    // screen was left while the day loaded.
                    if (getView() == null) {
                        return;
                    }

                    if (!user.isFluidInMetric()) {
                        binding.units.setText(getString(R.string.manual_add_oz_label));
                        binding.goalAmountEditText.setText(String.format("%.1f", (UnitConversionUtils.INSTANCE.toOunces(day.getGoal()))));
                    } else {
                        binding.units.setText(getString(R.string.manual_add_mL_label));
                        binding.goalAmountEditText.setText(String.format("%.0f", day.getGoal()));
                    }
                }

                @Override
                public void onFailure(@Nullable ParseException ex) {
                    ParseErrorHandler.handleParseError(getActivity(), ex);
                }
            });
        } else {
            binding.goalAmountEditText.setEnabled(true);
            binding.goalSubtext.setText(getString(R.string.settings_goal_manually_set_subtext));
            // The cursor moves to the end of the existing text before the keyboard opens, so
            // typing appends to the current value.
            binding.goalAmountEditText.setSelection(binding.goalAmountEditText.length());
            binding.goalAmountEditText.requestFocus();

            binding.goalAmountEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard as an implicit request, so the system may
            // decline to show it.
            imm.showSoftInput(binding.goalAmountEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Toggles the Google Fit link through the user's flag. Connecting also starts a steps update
     * and tracks a watch-add event. The checkmark changes at once, and the user is saved either
     * way.
     */
    public void fitClicked() {
        User user = User.getCurrentUser();
        if (!user.connectedToGoogleFit()) {
            googleFitHelper.updateSteps(getActivity());
            user.setConnectedToGoogleFit(true);
            trophyAnalyticsManager.trackWatchAddEvent();

            binding.fitCheckmark.setVisibility(View.VISIBLE);
        } else {
            user.setConnectedToGoogleFit(false);
            binding.fitCheckmark.setVisibility(View.GONE);
        }
        DataService.saveUser(getActivity().getApplicationContext(), user);
    }

    /**
     * The connection state is read before the credentials are cleared, and they are cleared on
     * every tap. When not connected, the Fitbit login is offered and a watch-add event is tracked;
     * when connected, only the checkmark is hidden.
     */
    public void fitbitClicked() {
        User user = User.getCurrentUser();
        boolean connectedToFitbit =
                fitbitUtils.getFitbitCredentials(requireContext()) != null &&
                        !TextUtils.isEmpty(user.getFitbitId());

        fitbitUtils.clearFitbitCredentials(getContext());

        if (!connectedToFitbit) {
            fitbitUtils.showFitbitLoginIfNeeded(getActivity());
            trophyAnalyticsManager.trackWatchAddEvent();
        } else {
            binding.fitbitCheckmark.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the Garmin flag in shared preferences. Connecting also initializes the helper and
     * tracks a watch-add event.
     */
    public void garminConnectClicked() {
        boolean isGarminConnected = SharedPreferencesUtil.getIsGarminConnected(getContext());

        if (!isGarminConnected) {
            garminHelper.initialize(getActivity());
            binding.garminConnectCheckmark.setVisibility(View.VISIBLE);
            SharedPreferencesUtil.setIsGarminConnected(getContext(), true);
            trophyAnalyticsManager.trackWatchAddEvent();
        }

        // These two lines set the flag to the opposite of its prior value and match the checkmark
        // to it. Connecting ends with true and a visible mark, and disconnecting ends with false
        // and a hidden mark.
        SharedPreferencesUtil.setIsGarminConnected(getContext(), !isGarminConnected);
        binding.garminConnectCheckmark.setVisibility(isGarminConnected ? View.GONE : View.VISIBLE);
    }

    /**
     * Toggles Withings. When not connected, the login is shown and the checkmark appears right
     * away, before any login result. When connected, the user's Withings id and stored credentials
     * are cleared. The user is saved at the end in both cases.
     */
    public void healthmateClicked() {
        User user = User.getCurrentUser();

        boolean connectedToWithings = withingsUtils.getWithingsCredentials(requireContext()) != null &&
                user.connectedToWithings();

        if (!connectedToWithings) {
            withingsUtils.showWithingsLogin(getActivity());
            trophyAnalyticsManager.trackWatchAddEvent();
            binding.healthmateCheckmark.setVisibility(View.VISIBLE);
        } else {
            user.setWithingsId("");
            DataService.saveUser(getActivity().getApplicationContext(), user);
            WithingsUtils.clearWithingsCredentials(getContext());
            binding.healthmateCheckmark.setVisibility(View.GONE);
        }
        DataService.saveUser(getActivity().getApplicationContext(), user);
    }

    /**
     * Reads the entry, stores it on the user in milliliters, sends it to the server, then sets
     * today's and later days' goals to it. Returns early without a user or a view. An empty entry
     * or the "not set" text stores 0, and the day callback below then leaves the days untouched.
     */
    private void saveManualGoal() {
        final User user = User.getCurrentUser();
        if (user == null || getView() == null) {
            return;
        }

        if (binding.goalAmountEditText.getText().toString().isEmpty() || binding.goalAmountEditText.getText().toString().equals(getString(R.string.settings_goal_not_set))) {
            user.setDailyGoalValue(0.0);
            updateUserParameters(0.0);
        } else {
            try {
                String goal = binding.goalAmountEditText.getText().toString();
                // NumberFormat follows the default locale, so "67,5" reads as 67.5 where a comma
                // is the decimal mark. Parsing stops at the first character it cannot use, so
                // "12abc" gives 12. Text with no leading number throws, and the error is only
                // logged, leaving the stored goal unchanged.
                Number number = NumberFormat.getInstance().parse(goal);
                float value = number != null ?
                        number.floatValue() :
                        Float.parseFloat(goal);

                // Ounce entries are converted so the stored goal is always in milliliters.
                user.setDailyGoalValue(user.isFluidInMetric() ?
                        value :
                        UnitConversionUtils.toMilliLiters(value)
                );

                AnalyticsUtils.trackEvent(AnalyticsEvent.SET_MANUAL_GOAL);
                updateUserParameters(user.getDailyGoalValue());
            } catch (java.text.ParseException pe) {
                Timber.e(pe);
            }
        }

        // The user is saved even when parsing failed, and today's day is then updated from
        // whatever goal the user now holds.
        DataService.saveUser(getActivity().getApplicationContext(), user);

        DataService.getToday(getContext(), ParseUser.getCurrentUser(), new DataCallback<TellarixDay>() {
            @Override
            public void onSuccess(TellarixDay day) {
                // A goal of 0 or less means recommended mode, so the days are left as they are.
                if (day == null || User.getCurrentUser() == null || User.getCurrentUser().getDailyGoalValue() <= 0.0) {
                    return;
                }
                day.setGoal((float) User.getCurrentUser().getDailyGoalValue());

                // Later days follow in their own pass. As in onRecommended, the sync and
                // TodayGoalUpdatedEvent wait for today's write.
                updateFutureGoalsLocally(day, false);
                compositeDisposable.add(TellarixDatabase
                        .getAppDatabase(getContext())
                        .dayDao()
                        .updateDayAsync(day)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Integer result) -> {
                            DataService.saveDirtyData(getActivity().getApplicationContext());
                            EventBus.getDefault().post(new TodayGoalUpdatedEvent());
                        }, Timber::e)
                );
            }

            @Override
            public void onFailure(@Nullable ParseException ex) {
                ParseErrorHandler.handleParseError(getActivity(), ex);
            }
        });
        // If the entry had focus, dropping it here fires onGoalAmountFocusChanged, which in manual
        // mode calls this method once more.
        binding.goalAmountEditText.clearFocus();
    }

    /**
     * Loads stored days from yesterday's date on and sets the goal of each one that is after
     * currentDay or is today. That goal is the day's own recommended goal when
     * currentlyRecommended is true, otherwise the user's manual goal. Each changed day is written
     * with its own async update, and errors are only logged.
     */
    private void updateFutureGoalsLocally(TellarixDay currentDay, boolean currentlyRecommended) {
        try {
            // Subtracting DAY_IN_MILLIS from now gives a time in the previous day, formatted as
            // the date string the repository query takes.
            String currentDateStr = DateTimeUtils.getYYYYMMDDStringFromDate(
                    new Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS)
            );

            Single<List<TellarixDay>> daysAfterYesterdayObservable = dayRepository.getDaysAfterYesterday(currentDateStr);
            // A null query or a logged-out user ends the update without changes.
            if (daysAfterYesterdayObservable == null || User.getCurrentUser() == null) {
                return;
            }
            compositeDisposable.add(
                    daysAfterYesterdayObservable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    objects -> {
                                        for (TellarixDay day : objects) {
                                            // Only days after currentDay, or today itself, are
                                            // changed, whatever else the query returned.
                                            if ((day.isAfterDay(currentDay) || day.isToday())) {
                                                if (currentlyRecommended) {
                                                    day.setGoal(day.getRecommendedGoal());
                                                } else {
                                                    // The user is re-read for each day, so the goal used
                                                    // is whatever the user holds when the list arrives.
                                                    day.setGoal((float) User.getCurrentUser().getDailyGoalValue());
                                                }
                                                compositeDisposable.add(
                                                        TellarixDatabase.getAppDatabase(getContext())
                                                                .dayDao()
                                                                .updateDayAsync(day)
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(
                                                                        integer -> {
                                                                        }, Timber::e
                                                                )
                                                );
                                            }
                                        }
                                    }, Timber::e
                            ));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Only the Done action saves. Returning false leaves the editor's default handling in place,
     * such as closing the keyboard.
     */
    public boolean onGoalSetEdited(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveManualGoal();
        }

        return false;
    }

    private void showUnitsDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FluidUnitsDialogFragment fluidUnitsDialogFragment = FluidUnitsDialogFragment.newInstance(getString(R.string.settings_goal_fluid_units));
        // setTargetFragment gives the dialog a reference to this fragment; request code 23 is
        // passed as is.
        fluidUnitsDialogFragment.setTargetFragment(SettingsGoalFragment.this, 23);

        fluidUnitsDialogFragment.show(fm, "fragment_fluid_units");
    }

    /**
     * Applies a fluid unit choice, and the order matters. The manual goal is saved first, while
     * the entry text is still read in the old unit. Then the unit flag flips, setData swaps the
     * filters and input type, and the entry is rewritten in the new unit from the stored
     * milliliters. Returns early if the fragment is detached.
     */
    public void onFluidUnitsDialogFinished(int answer) {
        if (getActivity() == null) {
            return;
        }
        final User user = User.getCurrentUser();
        if (binding.radioButtonManual.isChecked()) {
            saveManualGoal();
        }
        // Any answer other than MILLILITERS selects ounces.
        user.setFluidInMetric((answer == FluidUnitsDialogFragment.MILLILITERS));
        DataService.saveUser(getActivity().getApplicationContext(), user);

        setData();

        // A stored 2000 mL shows as "2000" in metric, or as its converted ounce value with one
        // decimal.
        if (binding.radioButtonManual.isChecked() && user.getDailyGoalValue() > 0) {
            binding.goalAmountEditText.setText(user.isFluidInMetric() ?
                    String.format("%.0f", user.getDailyGoalValue()) :
                    String.format("%.1f", UnitConversionUtils.INSTANCE.toOunces((float) user.getDailyGoalValue())));
        }

        // Other screens learn about the unit change through the event bus.
        EventBus.getDefault().post(new UnitsUpdatedEvent());

        binding.units.setText(
                !User.getCurrentUser().isFluidInMetric() ?
                        getString(R.string.manual_add_oz_label) :
                        getString(R.string.manual_add_mL_label)
        );
    }
}
