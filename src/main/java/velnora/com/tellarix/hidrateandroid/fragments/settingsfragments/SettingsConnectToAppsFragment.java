package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsConnectToAppsBinding;

/**
 * The settings page that holds the app integrations' layout. It has no injected members; the
 * integrations themselves are listed on the profile tab (MainActivity.goToConnectApps).
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class SettingsConnectToAppsFragment extends Hilt_SettingsConnectToAppsFragment {

	FragmentSettingsConnectToAppsBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentSettingsConnectToAppsBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}
}
