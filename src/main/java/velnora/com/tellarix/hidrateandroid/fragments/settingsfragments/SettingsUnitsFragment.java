/*
 * Shows the user's unit choices for height, weight, fluid, temperature and elevation, and lets
 * each row be switched between its two options by tapping it. The text of each value label is the
 * only record of the current choice: setData fills the labels from the current User, each click
 * listener flips one label, and saveUnits reads all five labels back into booleans. saveUnits then
 * stores them on the cached user, saves it through DataService and posts a UnitsUpdatedEvent so
 * other listeners can react. The view binding exists only from onCreateView until onDestroyView.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.bus.events.UnitsUpdatedEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsUnitsBinding;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;

import org.greenrobot.eventbus.EventBus;

public class SettingsUnitsFragment extends Fragment {

	/**
	 * User captured in onViewCreated; saveUnits writes to this instance, while setData reads the
	 * current user again on its own.
	 */
	private User mCurrentUser;
	/**
	 * Host activity, cast in onViewCreated, so the fragment must be attached to a MainActivity or
	 * the cast throws.
	 */
	private MainActivity mActivity;
	/**
	 * Non-null only while the view exists; cleared in onDestroyView.
	 */
	FragmentSettingsUnitsBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentSettingsUnitsBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Both fields are set before setListeners, so any click handler that runs later can use
		// them.
		mActivity = (MainActivity) getActivity();
		mCurrentUser = User.getCurrentUser();

		setListeners();
		setData();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reapplied on every resume so the toolbar title matches this screen after returning from
		// another one.
		mActivity.setNavBar(true, true, false, getString(R.string.nav_bar_title_units));

		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		// Replaces the toolbar's navigation click so that the back arrow acts like the system back
		// button.
		toolbar.setNavigationOnClickListener(view -> ((MainActivity) getActivity()).onBackPressed());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the views so the fragment does not hold them after its view is destroyed.
		binding = null;
	}

	/**
	 * Each row shows the metric label when the matching flag is true, and the other label when it
	 * is false; temperature uses Celsius and Fahrenheit. If there is no current user, the labels
	 * keep whatever text the layout gives them.
	 */
	private void setData() {
		User user = User.getCurrentUser();

		if (user == null) return;

		if (user.isHeightInMetric()) {
			binding.settingsUnitsHeightValue.setText(getResources().getString(R.string.settings_units_height_metric));
		} else {
			binding.settingsUnitsHeightValue.setText(getResources().getString(R.string.settings_units_height_imperial));
		}

		if (user.isWeightInMetric()) {
			binding.settingsUnitsWeightValue.setText(getResources().getString(R.string.settings_units_weight_metric));
		} else {
			binding.settingsUnitsWeightValue.setText(getResources().getString(R.string.settings_units_weight_imperial));
		}

		if (user.isFluidInMetric()) {
			binding.settingsUnitsFluidValue.setText(getResources().getString(R.string.settings_units_fluid_metric));
		} else {
			binding.settingsUnitsFluidValue.setText(getResources().getString(R.string.settings_units_fluid_imperial));
		}

		if (user.isTemperatureInMetric()) {
			binding.settingsUnitsTemperatureValue.setText(getResources().getString(R.string.settings_units_temperature_celsius));
		} else {
			binding.settingsUnitsTemperatureValue.setText(getResources().getString(R.string.settings_units_temperature_fahrenheit));
		}

		if (user.isElevationInMetric()) {
			binding.settingsUnitsElevationValue.setText(getResources().getString(R.string.settings_units_elevation_metric));
		} else {
			binding.settingsUnitsElevationValue.setText(getResources().getString(R.string.settings_units_elevation_imperial));
		}
	}

	/**
	 * Every row works the same way: if the label equals the imperial string, it switches to
	 * metric; any other text switches it to imperial. All five units are then saved, not only the
	 * one that changed.
	 */
	private void setListeners() {
		binding.settingsUnitsHeightLayout.setOnClickListener(view -> {
			String imperial = getResources().getString(R.string.settings_units_height_imperial);
			String metric = getResources().getString(R.string.settings_units_height_metric);
			if (binding.settingsUnitsHeightValue.getText().toString().equals(imperial)) {
				binding.settingsUnitsHeightValue.setText(metric);
			} else {
				binding.settingsUnitsHeightValue.setText(imperial);
			}
			saveUnits();
		});

		binding.settingsUnitsWeightLayout.setOnClickListener(view -> {
			String imperial = getResources().getString(R.string.settings_units_weight_imperial);
			String metric = getResources().getString(R.string.settings_units_weight_metric);
			if (binding.settingsUnitsWeightValue.getText().toString().equals(imperial)) {
				binding.settingsUnitsWeightValue.setText(metric);
			} else {
				binding.settingsUnitsWeightValue.setText(imperial);
			}
			saveUnits();
		});

		binding.settingsUnitsFluidLayout.setOnClickListener(view -> {
			String imperial = getResources().getString(R.string.settings_units_fluid_imperial);
			String metric = getResources().getString(R.string.settings_units_fluid_metric);
			if (binding.settingsUnitsFluidValue.getText().toString().equals(imperial)) {
				binding.settingsUnitsFluidValue.setText(metric);
			} else {
				binding.settingsUnitsFluidValue.setText(imperial);
			}
			saveUnits();
		});

		// Here "imperial" holds the Fahrenheit label and "metric" holds the Celsius label.
		binding.settingsUnitsTemperatureLayout.setOnClickListener(view -> {
			String imperial = getResources().getString(R.string.settings_units_temperature_fahrenheit);
			String metric = getResources().getString(R.string.settings_units_temperature_celsius);
			if (binding.settingsUnitsTemperatureValue.getText().toString().equals(imperial)) {
				binding.settingsUnitsTemperatureValue.setText(metric);
			} else {
				binding.settingsUnitsTemperatureValue.setText(imperial);
			}
			saveUnits();
		});

		binding.settingsUnitsElevationLayout.setOnClickListener(view -> {
			String imperial = getResources().getString(R.string.settings_units_elevation_imperial);
			String metric = getResources().getString(R.string.settings_units_elevation_metric);
			if (binding.settingsUnitsElevationValue.getText().toString().equals(imperial)) {
				binding.settingsUnitsElevationValue.setText(metric);
			} else {
				binding.settingsUnitsElevationValue.setText(imperial);
			}
			saveUnits();
		});
	}

	/**
	 * Each flag is true only when its label exactly matches the metric (or Celsius) string. For
	 * example, a height label showing the imperial string gives setHeightInMetric(false). With no
	 * cached user, nothing is saved or posted, but the label that was tapped has still flipped.
	 */
	private void saveUnits() {
		if (mCurrentUser == null) return;

		String heightUnits = getResources().getString(R.string.settings_units_height_metric);
		boolean heightInMetric = binding.settingsUnitsHeightValue.getText().toString().equals(heightUnits);
		mCurrentUser.setHeightInMetric(heightInMetric);

		String weightUnits = getResources().getString(R.string.settings_units_weight_metric);
		boolean weightInMetric = binding.settingsUnitsWeightValue.getText().toString().equals(weightUnits);
		mCurrentUser.setWeightInMetric(weightInMetric);

		String fluidUnits = getResources().getString(R.string.settings_units_fluid_metric);
		boolean fluidInMetric = binding.settingsUnitsFluidValue.getText().toString().equals(fluidUnits);
		mCurrentUser.setFluidInMetric(fluidInMetric);

		String temperatureUnits = getResources().getString(R.string.settings_units_temperature_celsius);
		boolean temperatureInMetric = binding.settingsUnitsTemperatureValue.getText().toString().equals(temperatureUnits);
		mCurrentUser.setTemperatureInMetric(temperatureInMetric);

		String elevationUnits = getResources().getString(R.string.settings_units_elevation_metric);
		boolean elevationInMetric = binding.settingsUnitsElevationValue.getText().toString().equals(elevationUnits);
		mCurrentUser.setElevationInMetric(elevationInMetric);

		// The save and the event happen after all five flags are set, so anything reacting to the
		// event sees a complete set of units.
		DataService.saveUser(getActivity().getApplicationContext(), mCurrentUser);
		EventBus.getDefault().post(new UnitsUpdatedEvent());
	}

}
