/*
 * Shows the other-settings screen inside MainActivity: rows for regulatory info, rating the app,
 * sending feedback, the privacy policy and the terms of service, plus a version label. The view is
 * bound in onCreateView, the rows are built in onViewCreated through initLayout, the nav bar title
 * is set on each onResume, and the binding is dropped in onDestroyView. A row tap either opens a
 * sub-fragment in MainActivity, starts an external view intent, or opens a support request screen.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.jaredrummler.android.device.DeviceName;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsAdvancedBinding;
import velnora.com.tellarix.hidrateandroid.objects.SettingsItemLayoutGenerator;

import javax.inject.Inject;

import zendesk.configurations.Configuration;
import zendesk.support.request.RequestActivity;

/**
 * The Hilt base class injects trophyAnalyticsManager before the view callbacks below use it.
 */
@dagger.hilt.android.AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class SettingsMoreFragment extends Hilt_SettingsMoreFragment {

	/**
	 * Valid only between onCreateView and onDestroyView; null outside that window.
	 */
	FragmentSettingsAdvancedBinding binding;

	@Inject
	TrophyAnalyticsManager trophyAnalyticsManager;

	/**
	 * Set in onViewCreated and reused in onResume, which comes after it in the fragment lifecycle.
	 */
	private MainActivity mActivity;

	public SettingsMoreFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentSettingsAdvancedBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mActivity = (MainActivity) getActivity();
		initLayout();

		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		// The toolbar belongs to the activity, so its back handler is replaced each time this
		// screen's view is created.
		toolbar.setNavigationOnClickListener(view1 -> ((MainActivity) getActivity()).onBackPressed());
		MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_OTHER_SETTINGS);
	}

	@Override
	public void onResume() {
		super.onResume();
		mActivity.setNavBar(true, true, false, getString(R.string.nav_bar_title_other));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	private void initLayout() {
		SettingsItemLayoutGenerator settingsItemLayoutGenerator = new SettingsItemLayoutGenerator(mActivity, binding.settingsAdvancedLayout);

		// Every row is inserted at index 0, so each new row goes above the earlier ones: top to
		// bottom the list reads terms of service, privacy policy, feedback, rate app, regulatory.
		binding.settingsAdvancedLayout.addView(settingsItemLayoutGenerator.makeMeALayout(getContext(), getResources().getString(R.string.settings_advanced_go_to_regulatory), view -> {
			MainActivity act = (MainActivity) getActivity();
			// getActivity() is read again at click time because the fragment may have been
			// detached by then.
			if (act != null) {
				act.showSubFragment(new SettingsRegulatoryFragment(), true);
			}
		}, true), 0);

		binding.settingsAdvancedLayout.addView(settingsItemLayoutGenerator.makeMeALayout(getContext(), getResources().getString(R.string.settings_advanced_go_to_rate_app), view -> {
			MainActivity.analyticsHelper.reportSettingsRateAppEvent();
			openAppStore();
		}, true), 0);

		binding.settingsAdvancedLayout.addView(settingsItemLayoutGenerator.makeMeALayout(getContext(), getResources().getString(R.string.settings_main_give_feedback), view -> {
			// Tags carry the app version literal, the SDK level and the device name with spaces
			// turned into underscores, so "Model X 2" becomes "Model_X_2" and forms a single word.
			Configuration requestConfig = RequestActivity.builder().withRequestSubject("App ticket").withTags("Android", "4.0.15", String.valueOf(Build.VERSION.SDK_INT), DeviceName.getDeviceName().replaceAll(" ", "_")).config();
			RequestActivity.builder().show(getContext(), requestConfig);
		}, true), 0);

		binding.settingsAdvancedLayout.addView(settingsItemLayoutGenerator.makeMeALayout(getContext(), getResources().getString(R.string.settings_advanced_go_to_privacy_policy), view -> {
			trophyAnalyticsManager.trackPrivacyPolicyEvent();
			openWebsite("http://www.water-bottle.example/pages/privacy-policy");
		}, true), 0);

		binding.settingsAdvancedLayout.addView(settingsItemLayoutGenerator.makeMeALayout(getContext(), getResources().getString(R.string.settings_advanced_go_to_terms_of_service), view -> {
			trophyAnalyticsManager.trackTermsOfServiceEvent();
			openWebsite("http://www.water-bottle.example/pages/terms-of-service");
		}, true), 0);

		// Same literal as the feedback tag above; both must change together when the version
		// changes.
		binding.settingsAdvancedVersionText.setText("4.0.15");
		// Returning false leaves the long press unconsumed, so the listener does nothing with it.
		binding.settingsAdvancedVersionText.setOnLongClickListener(view -> false);
	}

	private void openAppStore() {
		final String appPackageName = getActivity().getPackageName();
		try {
			// The market scheme needs an installed store app; without one startActivity throws
			// ActivityNotFoundException and the web address below is used instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	private void openWebsite(String specificPage) {
		// A null page falls back to the site root; the calls in this class always pass a full
		// address.
		Uri url = specificPage == null ? Uri.parse("http://www.water-bottle.example/") : Uri.parse(specificPage);

		Intent intent = new Intent(Intent.ACTION_VIEW, url);
		startActivity(intent);
	}
}
