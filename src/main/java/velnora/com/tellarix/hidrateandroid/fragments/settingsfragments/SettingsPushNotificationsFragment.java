/*
 * Lets the user choose when app reminders fire (always, or only when behind), pick how many
 * reminders arrive, and browse reminder categories. The radio buttons write the choice to the
 * current User and save it through DataService, while tapping the count row opens a 0 to 10 number
 * picker whose Save reschedules reminders and stores the count. onResume sets the nav bar and
 * toolbar and calls updateView, which refreshes the count text and rebuilds the category list from
 * the reminders file.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.parse.Parse;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsPushNotificationsBinding;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.reminders.Reminder;
import velnora.com.tellarix.hidrateandroid.reminders.ReminderCategoryAdapter;
import velnora.com.tellarix.hidrateandroid.reminders.ReminderScheduler;
import velnora.com.tellarix.hidrateandroid.reminders.ReminderUtil;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.Strings;
import velnora.com.tellarix.hidrateandroid.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SettingsPushNotificationsFragment extends Fragment {

	/**
	 * Non-null only while the view exists; updateView checks getView() before touching it.
	 */
	FragmentSettingsPushNotificationsBinding binding;

	public SettingsPushNotificationsFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentSettingsPushNotificationsBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With no signed-in user, or with the flag off, "only when behind" is selected as the
		// default.
		if (User.getCurrentUser() != null && User.getCurrentUser().getPushNotificationAlways()) {
			binding.alwaysRemindMeRadioButton.setChecked(true);
		} else {
			binding.onlyWhenBehindRadioButton.setChecked(true);
		}
		MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_APP_REMINDER_SETTINGS);

		// Listeners are attached after the initial setChecked calls above, so showing the stored
		// state does not trigger a save.
		binding.alwaysRemindMeRadioButton.setOnCheckedChangeListener(this::onAlwaysRemindMeChanged);
		binding.onlyWhenBehindRadioButton.setOnCheckedChangeListener(this::onOnlyWhenBehindChanged);
		binding.pushNotificationsLayout.setOnClickListener(this::onPushNotificationsLayoutClick);

		// Locking removes only the count row's click handler and greys its text; the radio buttons
		// stay usable.
		if (User.getCurrentUser() != null && User.getCurrentUser().getLockedFieldsValue()) {
			lockFields();
		}
	}

	private void lockFields() {
		binding.pushNotificationsLayout.setOnClickListener(null);
		int colorRes = ContextCompat.getColor(requireContext(), R.color.text_color_25_perc);
		binding.pushNotificationsTitle.setTextColor(colorRes);
		binding.pushNotificationsTextView.setTextColor(colorRes);
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).setNavBar(true, true, false, getString(R.string.nav_bar_title_reminders_app_notifications));

		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		toolbar.setNavigationOnClickListener(view -> {
			if (getActivity() != null)
				((MainActivity) getActivity()).onBackPressed();
		});
		// Runs on every resume, so the count and the category list are rebuilt when returning from
		// another screen.
		updateView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	private void updateView() {
		// Returns early when no user is signed in or when the view is gone, as after
		// onDestroyView.
		if (User.getCurrentUser() == null || getView() == null) {
			return;
		}

		binding.pushNotificationsTextView.setText(String.valueOf(User.getCurrentUser().getAppNotificationCount()));

		setupCategoryRecycler();
	}

	public void onAlwaysRemindMeChanged(CompoundButton buttonView, boolean isChecked) {
		// Acting only when isChecked is true means an unchecking callback never writes the
		// setting.
		if (isChecked) {
			User.getCurrentUser().setPushNotificationAlways(true);
			DataService.saveUser(getActivity().getApplicationContext(), User.getCurrentUser());
		}
	}

	public void onOnlyWhenBehindChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			User.getCurrentUser().setPushNotificationAlways(false);
			DataService.saveUser(getActivity().getApplicationContext(), User.getCurrentUser());
		}
	}

	public void onPushNotificationsLayoutClick(View view) {
		Dialog d = new Dialog(getActivity());
		d.setContentView(R.layout.number_picker_dialog);
		NumberPicker np = d.findViewById(R.id.numberPicker);

		// The picker's range is 0 to 10 and it starts at the stored count.
		np.setMinValue(0);
		np.setMaxValue(10);
		np.setValue(User.getCurrentUser().getAppNotificationCount());
		np.setSelected(false);
		// Without wrapping, scrolling past 10 does not jump back to 0.
		np.setWrapSelectorWheel(false);
		// Blocking descendant focus stops the picker's text field from opening the keyboard for
		// typed input.
		np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		TextView saveButton = d.findViewById(R.id.number_picker_save);
		saveButton.setOnClickListener(view1 -> {
			d.dismiss();
			User user = User.getCurrentUser();
			// Reminder times are recalculated from the picked value before the count is stored on
			// the user and saved.
			ReminderScheduler.calculateReminderTimes(getContext(), np.getValue());
			user.setAppNotificationCount(np.getValue());
			DataService.saveUser(getActivity().getApplicationContext(), user);
			updateView();
		});
		d.show();
	}

	private void setupCategoryRecycler() {
		List<Reminder> reminders = ReminderUtil.getRemindersFromFile(getContext());
		List<String> allReminderTypes = new ArrayList<>();
		// Collects each type once, in first-seen order, leaving out basic, male and female; for
		// example, reminders typed [basic, morning] and [male, morning, evening] give [morning,
		// evening], and then trophy is appended.
		for (Reminder r : reminders) {

			for (String type : r.getTypes()) {
				if (!allReminderTypes.contains(type) && !Strings.equals(type, "basic") && !Strings.equals(type, "male") && !Strings.equals(type, "female")) {
					allReminderTypes.add(type);
				}
			}
		}

		allReminderTypes.add("trophy");

		ReminderCategoryAdapter reminderCategoryAdapter = new ReminderCategoryAdapter(getContext(), allReminderTypes);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(Parse.getApplicationContext());
		binding.remindersRecycler.setLayoutManager(mLayoutManager);
		// updateView runs on each resume, so the divider is added only when none exists, which
		// keeps dividers from stacking.
		if (binding.remindersRecycler.getItemDecorationCount() == 0) {
			binding.remindersRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.recycler_divider));
		}
		binding.remindersRecycler.setItemAnimator(new DefaultItemAnimator());
		binding.remindersRecycler.setAdapter(reminderCategoryAdapter);
	}
}
