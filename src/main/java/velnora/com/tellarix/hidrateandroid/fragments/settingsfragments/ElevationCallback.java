/*
 * Fills the fragment's recommended-elevation text with a location's altitude, in the user's
 * elevation unit, once a location lookup succeeds.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import androidx.annotation.Nullable;

import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.objects.TellarixLocation;
import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils;

class ElevationCallback extends DataCallback<TellarixLocation> {
    ElevationCallback(final SettingsGoalFragment fragment) {
        this.fragment = fragment;
    }

    final SettingsGoalFragment fragment;

    @Override
    public void onSuccess(@Nullable TellarixLocation location) {
        // Skips the update when no location came back or the fragment's view is gone, since the
        // callback can arrive after the view is destroyed.
        if (location == null ||
                fragment.binding.recommendedElevationTextView == null ||
                fragment.getView() == null) {
            return;
        }

        // Altitude is rounded to a whole number, so 152.6 shows as "153 m"; for non-metric users
        // it is converted to feet before rounding.
        if (User.getCurrentUser().isElevationInMetric()) {
            fragment.binding.recommendedElevationTextView.setText(
                    String.format("%d m", Math.round(location.getAltitude()))
            );
        } else {
            fragment.binding.recommendedElevationTextView.setText(
                    String.format("%d ft", Math.round(UnitConversionUtils.metersToFeet(location.getAltitude())))
            );
        }
    }

    @Override
    public void onFailure(@Nullable ParseException ex) {

    }
}
