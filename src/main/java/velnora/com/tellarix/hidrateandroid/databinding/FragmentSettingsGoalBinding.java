/*
 * Holds typed references to every view with an id in the goal-settings layout, so a fragment can
 * reach them without doing its own id lookups. A caller gets an instance from one of the inflate
 * overloads, which inflate R.layout.fragment_settings_goal and pass the root to bind, or calls
 * bind directly on a hierarchy already inflated from that layout. bind looks up the 39 child ids
 * in a fixed order, stops at the first one that is absent and throws with that id's resource name.
 * Only when every lookup succeeds does it cast the root to ScrollView and pass everything to the
 * private constructor. All fields are final, so the references stay fixed for the life of the
 * binding.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomEditText;

public final class FragmentSettingsGoalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies ViewBinding. It is the same
   * View object that was passed to bind, cast to ScrollView, so it is never looked up by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appConnectingInfo;

  @NonNull
  public final ImageView connectToApps;

  @NonNull
  public final TextView enableWeather;

  @NonNull
  public final ImageView fit;

  @NonNull
  public final ImageView fitCheckmark;

  @NonNull
  public final ImageView fitbit;

  @NonNull
  public final ImageView fitbitCheckmark;

  @NonNull
  public final ImageView fluidUnits;

  @NonNull
  public final LinearLayout fluidUnitsView;

  @NonNull
  public final ImageView garminConnect;

  @NonNull
  public final ImageView garminConnectCheckmark;

  /**
   * Typed as the project's CustomEditText, so the layout must declare this id with that class or a
   * subclass. A view of another class under this id makes bind fail with a ClassCastException at
   * its lookup line, not with the missing-view error.
   */
  @NonNull
  public final CustomEditText goalAmountEditText;

  @NonNull
  public final TextView goalSubtext;

  @NonNull
  public final ImageView healthmate;

  @NonNull
  public final ImageView healthmateCheckmark;

  @NonNull
  public final CustomEditText manualAddEditText;

  @NonNull
  public final LinearLayout manualAddLayout;

  @NonNull
  public final ImageView paramsArrow;

  @NonNull
  public final LinearLayout personalParametersView;

  @NonNull
  public final ImageView personalParams;

  @NonNull
  public final RadioButton radioButtonManual;

  @NonNull
  public final RadioButton radioButtonRecommended;

  @NonNull
  public final RadioGroup radioGroupGoal;

  @NonNull
  public final LinearLayout recommendedElevationLayout;

  @NonNull
  public final TextView recommendedElevationTextView;

  @NonNull
  public final LinearLayout recommendedHumidityLayout;

  @NonNull
  public final TextView recommendedHumidityTextView;

  @NonNull
  public final LinearLayout recommendedStepsLayout;

  @NonNull
  public final TextView recommendedStepsTextView;

  @NonNull
  public final LinearLayout recommendedTemperatureLayout;

  @NonNull
  public final TextView recommendedTemperatureTextView;

  /**
   * The textViewN fields keep the layout's ids as written. Like every field here, they are
   * non-null once bind returns, because bind throws instead of passing a null.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView units;

  @NonNull
  public final TextView unitsLabel;

  @NonNull
  public final LinearLayout weatherView;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null. The parameter order matches the argument list at the end of bind and must be kept
   * in step with it when a view is added to or removed from the layout.
   */
  private FragmentSettingsGoalBinding(@NonNull ScrollView rootView, @NonNull TextView appConnectingInfo,
      @NonNull ImageView connectToApps, @NonNull TextView enableWeather, @NonNull ImageView fit,
      @NonNull ImageView fitCheckmark, @NonNull ImageView fitbit, @NonNull ImageView fitbitCheckmark,
      @NonNull ImageView fluidUnits, @NonNull LinearLayout fluidUnitsView,
      @NonNull ImageView garminConnect, @NonNull ImageView garminConnectCheckmark,
      @NonNull CustomEditText goalAmountEditText, @NonNull TextView goalSubtext,
      @NonNull ImageView healthmate, @NonNull ImageView healthmateCheckmark,
      @NonNull CustomEditText manualAddEditText, @NonNull LinearLayout manualAddLayout,
      @NonNull ImageView paramsArrow, @NonNull LinearLayout personalParametersView,
      @NonNull ImageView personalParams, @NonNull RadioButton radioButtonManual,
      @NonNull RadioButton radioButtonRecommended, @NonNull RadioGroup radioGroupGoal,
      @NonNull LinearLayout recommendedElevationLayout,
      @NonNull TextView recommendedElevationTextView,
      @NonNull LinearLayout recommendedHumidityLayout,
      @NonNull TextView recommendedHumidityTextView,
      @NonNull LinearLayout recommendedStepsLayout, @NonNull TextView recommendedStepsTextView,
      @NonNull LinearLayout recommendedTemperatureLayout,
      @NonNull TextView recommendedTemperatureTextView, @NonNull TextView textView10,
      @NonNull TextView textView3, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView8, @NonNull TextView units, @NonNull TextView unitsLabel,
      @NonNull LinearLayout weatherView) {
    this.rootView = rootView;
    this.appConnectingInfo = appConnectingInfo;
    this.connectToApps = connectToApps;
    this.enableWeather = enableWeather;
    this.fit = fit;
    this.fitCheckmark = fitCheckmark;
    this.fitbit = fitbit;
    this.fitbitCheckmark = fitbitCheckmark;
    this.fluidUnits = fluidUnits;
    this.fluidUnitsView = fluidUnitsView;
    this.garminConnect = garminConnect;
    this.garminConnectCheckmark = garminConnectCheckmark;
    this.goalAmountEditText = goalAmountEditText;
    this.goalSubtext = goalSubtext;
    this.healthmate = healthmate;
    this.healthmateCheckmark = healthmateCheckmark;
    this.manualAddEditText = manualAddEditText;
    this.manualAddLayout = manualAddLayout;
    this.paramsArrow = paramsArrow;
    this.personalParametersView = personalParametersView;
    this.personalParams = personalParams;
    this.radioButtonManual = radioButtonManual;
    this.radioButtonRecommended = radioButtonRecommended;
    this.radioGroupGoal = radioGroupGoal;
    this.recommendedElevationLayout = recommendedElevationLayout;
    this.recommendedElevationTextView = recommendedElevationTextView;
    this.recommendedHumidityLayout = recommendedHumidityLayout;
    this.recommendedHumidityTextView = recommendedHumidityTextView;
    this.recommendedStepsLayout = recommendedStepsLayout;
    this.recommendedStepsTextView = recommendedStepsTextView;
    this.recommendedTemperatureLayout = recommendedTemperatureLayout;
    this.recommendedTemperatureTextView = recommendedTemperatureTextView;
    this.textView10 = textView10;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.units = units;
    this.unitsLabel = unitsLabel;
    this.weatherView = weatherView;
  }

  /**
   * Returns the top view as ScrollView rather than View, a covariant override of the ViewBinding
   * method, so callers can use it as a ScrollView without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Used when no parent is known: it passes a null parent and false, so the view is neither
   * attached nor given layout params from a container.
   */
  @NonNull
  public static FragmentSettingsGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null because
   * it is used to add the root view. Any failure in bind, such as a missing id, propagates out of
   * here after inflation has already happened.
   */
  @NonNull
  public static FragmentSettingsGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so the returned View is the layout's own root
    // rather than parent. A non-null parent still supplies layout params to that root. Attaching
    // is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_settings_goal, parent, false);
    // Adding after inflation gives the same end state as attaching during inflation, while keeping
    // root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child id under rootView in field order, then builds the binding. For example, if
   * the layout lacks only R.id.fit, the first three lookups succeed. On the fourth, id is set to
   * R.id.fit, findChildViewById returns null, and control breaks to the throw with that id.
   * rootView itself must be a ScrollView, or the cast fails after all lookups succeed.
   */
  @NonNull
  public static FragmentSettingsGoalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // A labeled block lets each failed lookup leave with a single break instead of nested ifs.
    // Code after the block runs only when some lookup returned null, since the success path
    // returns from inside the block.
    missingId: {
      // id is assigned before each lookup so that it always holds the id being searched when the
      // break happens.
      id = R.id.appConnectingInfo;
      TextView appConnectingInfo = ViewBindings.findChildViewById(rootView, id);
      if (appConnectingInfo == null) {
        break missingId;
      }

      id = R.id.connect_to_apps;
      ImageView connectToApps = ViewBindings.findChildViewById(rootView, id);
      if (connectToApps == null) {
        break missingId;
      }

      id = R.id.enable_weather;
      TextView enableWeather = ViewBindings.findChildViewById(rootView, id);
      if (enableWeather == null) {
        break missingId;
      }

      id = R.id.fit;
      ImageView fit = ViewBindings.findChildViewById(rootView, id);
      if (fit == null) {
        break missingId;
      }

      id = R.id.fit_checkmark;
      ImageView fitCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (fitCheckmark == null) {
        break missingId;
      }

      id = R.id.fitbit;
      ImageView fitbit = ViewBindings.findChildViewById(rootView, id);
      if (fitbit == null) {
        break missingId;
      }

      id = R.id.fitbit_checkmark;
      ImageView fitbitCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (fitbitCheckmark == null) {
        break missingId;
      }

      id = R.id.fluid_units;
      ImageView fluidUnits = ViewBindings.findChildViewById(rootView, id);
      if (fluidUnits == null) {
        break missingId;
      }

      id = R.id.fluid_units_view;
      LinearLayout fluidUnitsView = ViewBindings.findChildViewById(rootView, id);
      if (fluidUnitsView == null) {
        break missingId;
      }

      id = R.id.garmin_connect;
      ImageView garminConnect = ViewBindings.findChildViewById(rootView, id);
      if (garminConnect == null) {
        break missingId;
      }

      id = R.id.garmin_connect_checkmark;
      ImageView garminConnectCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (garminConnectCheckmark == null) {
        break missingId;
      }

      id = R.id.goal_amount_edit_text;
      CustomEditText goalAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (goalAmountEditText == null) {
        break missingId;
      }

      id = R.id.goal_subtext;
      TextView goalSubtext = ViewBindings.findChildViewById(rootView, id);
      if (goalSubtext == null) {
        break missingId;
      }

      id = R.id.healthmate;
      ImageView healthmate = ViewBindings.findChildViewById(rootView, id);
      if (healthmate == null) {
        break missingId;
      }

      id = R.id.healthmate_checkmark;
      ImageView healthmateCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (healthmateCheckmark == null) {
        break missingId;
      }

      id = R.id.manual_add_edit_text;
      CustomEditText manualAddEditText = ViewBindings.findChildViewById(rootView, id);
      if (manualAddEditText == null) {
        break missingId;
      }

      id = R.id.manual_add_layout;
      LinearLayout manualAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualAddLayout == null) {
        break missingId;
      }

      id = R.id.params_arrow;
      ImageView paramsArrow = ViewBindings.findChildViewById(rootView, id);
      if (paramsArrow == null) {
        break missingId;
      }

      id = R.id.personal_parameters_view;
      LinearLayout personalParametersView = ViewBindings.findChildViewById(rootView, id);
      if (personalParametersView == null) {
        break missingId;
      }

      id = R.id.personal_params;
      ImageView personalParams = ViewBindings.findChildViewById(rootView, id);
      if (personalParams == null) {
        break missingId;
      }

      id = R.id.radioButtonManual;
      RadioButton radioButtonManual = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonManual == null) {
        break missingId;
      }

      id = R.id.radioButtonRecommended;
      RadioButton radioButtonRecommended = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRecommended == null) {
        break missingId;
      }

      id = R.id.radioGroupGoal;
      RadioGroup radioGroupGoal = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGoal == null) {
        break missingId;
      }

      id = R.id.recommended_elevation_layout;
      LinearLayout recommendedElevationLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedElevationLayout == null) {
        break missingId;
      }

      id = R.id.recommended_elevation_text_view;
      TextView recommendedElevationTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedElevationTextView == null) {
        break missingId;
      }

      id = R.id.recommended_humidity_layout;
      LinearLayout recommendedHumidityLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedHumidityLayout == null) {
        break missingId;
      }

      id = R.id.recommended_humidity_text_view;
      TextView recommendedHumidityTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedHumidityTextView == null) {
        break missingId;
      }

      id = R.id.recommended_steps_layout;
      LinearLayout recommendedStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedStepsLayout == null) {
        break missingId;
      }

      id = R.id.recommended_steps_text_view;
      TextView recommendedStepsTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedStepsTextView == null) {
        break missingId;
      }

      id = R.id.recommended_temperature_layout;
      LinearLayout recommendedTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.recommended_temperature_text_view;
      TextView recommendedTemperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTemperatureTextView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.units;
      TextView units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      id = R.id.units_label;
      TextView unitsLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitsLabel == null) {
        break missingId;
      }

      id = R.id.weather_view;
      LinearLayout weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast relies on the layout's root element
      // being a ScrollView; if it is not, a ClassCastException is thrown here instead of the
      // missing-view error.
      return new FragmentSettingsGoalBinding((ScrollView) rootView, appConnectingInfo,
          connectToApps, enableWeather, fit, fitCheckmark, fitbit, fitbitCheckmark, fluidUnits,
          fluidUnitsView, garminConnect, garminConnectCheckmark, goalAmountEditText, goalSubtext,
          healthmate, healthmateCheckmark, manualAddEditText, manualAddLayout, paramsArrow,
          personalParametersView, personalParams, radioButtonManual, radioButtonRecommended,
          radioGroupGoal, recommendedElevationLayout, recommendedElevationTextView,
          recommendedHumidityLayout, recommendedHumidityTextView, recommendedStepsLayout,
          recommendedStepsTextView, recommendedTemperatureLayout, recommendedTemperatureTextView,
          textView10, textView3, textView5, textView6, textView8, units, unitsLabel, weatherView);
    }
    // Converts the numeric id to its full resource name, which Android formats as
    // package:type/entry, for example ending in id/goal_subtext when the goal subtext view is
    // absent. This lets the error name the view rather than show a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException for any missing required view, so callers never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
