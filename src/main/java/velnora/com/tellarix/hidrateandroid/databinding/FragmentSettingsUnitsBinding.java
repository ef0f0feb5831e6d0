/*
 * Inflates or wraps the units settings screen and gives typed access to five rows (elevation,
 * fluid, height, temperature, weight), each made of a LinearLayout row and a TextView holding its
 * value. Callers use either inflate overload or call bind on an existing view; both paths end in
 * bind, which validates every required child before constructing the holder. Lookups run in a
 * fixed order, and the first one that finds nothing ends the search and throws a
 * NullPointerException naming that ID. The root is a ScrollView returned by getRoot.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentSettingsUnitsBinding implements ViewBinding {
    /**
     * Outer view of the layout; bind casts its argument to ScrollView, so passing a view of any
     * other type throws ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout settingsUnitsElevationLayout;

    @NonNull
    public final TextView settingsUnitsElevationValue;

    @NonNull
    public final LinearLayout settingsUnitsFluidLayout;

    @NonNull
    public final TextView settingsUnitsFluidValue;

    @NonNull
    public final LinearLayout settingsUnitsHeightLayout;

    @NonNull
    public final TextView settingsUnitsHeightValue;

    @NonNull
    public final LinearLayout settingsUnitsTemperatureLayout;

    @NonNull
    public final TextView settingsUnitsTemperatureValue;

    @NonNull
    public final LinearLayout settingsUnitsWeightLayout;

    @NonNull
    public final TextView settingsUnitsWeightValue;

    /**
     * Only bind calls this, after confirming each of the ten child views exists.
     */
    private FragmentSettingsUnitsBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout settingsUnitsElevationLayout,
            @NonNull TextView settingsUnitsElevationValue,
            @NonNull LinearLayout settingsUnitsFluidLayout,
            @NonNull TextView settingsUnitsFluidValue,
            @NonNull LinearLayout settingsUnitsHeightLayout,
            @NonNull TextView settingsUnitsHeightValue,
            @NonNull LinearLayout settingsUnitsTemperatureLayout,
            @NonNull TextView settingsUnitsTemperatureValue,
            @NonNull LinearLayout settingsUnitsWeightLayout,
            @NonNull TextView settingsUnitsWeightValue) {
        this.rootView = rootView;
        this.settingsUnitsElevationLayout = settingsUnitsElevationLayout;
        this.settingsUnitsElevationValue = settingsUnitsElevationValue;
        this.settingsUnitsFluidLayout = settingsUnitsFluidLayout;
        this.settingsUnitsFluidValue = settingsUnitsFluidValue;
        this.settingsUnitsHeightLayout = settingsUnitsHeightLayout;
        this.settingsUnitsHeightValue = settingsUnitsHeightValue;
        this.settingsUnitsTemperatureLayout = settingsUnitsTemperatureLayout;
        this.settingsUnitsTemperatureValue = settingsUnitsTemperatureValue;
        this.settingsUnitsWeightLayout = settingsUnitsWeightLayout;
        this.settingsUnitsWeightValue = settingsUnitsWeightValue;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsUnitsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached and without a parent, so the root's layout_ attributes
        // are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsUnitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate is told not to attach so the returned view is the layout root; the explicit
        // addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.fragment_settings_units, parent, false);
        if (attachToParent) {
            // parent is nullable in the signature, but this branch requires it non-null; true with
            // a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsUnitsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its ID in id, then breaks out of this labelled block if the
        // view is absent. Example: if the fluid value text is missing, the elevation pair and
        // fluid layout succeed, id is R.id.settings_units_fluid_value at the break, and the
        // remaining six lookups are skipped.
        missingId: {
            id = R.id.settings_units_elevation_layout;
            // findChildViewById looks only below rootView and returns null when no descendant has
            // the ID; a found view of the wrong type fails with ClassCastException at this
            // assignment.
            LinearLayout settingsUnitsElevationLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsElevationLayout == null) {
                break missingId;
            }

            id = R.id.settings_units_elevation_value;
            TextView settingsUnitsElevationValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsElevationValue == null) {
                break missingId;
            }

            id = R.id.settings_units_fluid_layout;
            LinearLayout settingsUnitsFluidLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsFluidLayout == null) {
                break missingId;
            }

            id = R.id.settings_units_fluid_value;
            TextView settingsUnitsFluidValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsFluidValue == null) {
                break missingId;
            }

            id = R.id.settings_units_height_layout;
            LinearLayout settingsUnitsHeightLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsHeightLayout == null) {
                break missingId;
            }

            id = R.id.settings_units_height_value;
            TextView settingsUnitsHeightValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsHeightValue == null) {
                break missingId;
            }

            id = R.id.settings_units_temperature_layout;
            LinearLayout settingsUnitsTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsTemperatureLayout == null) {
                break missingId;
            }

            id = R.id.settings_units_temperature_value;
            TextView settingsUnitsTemperatureValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsTemperatureValue == null) {
                break missingId;
            }

            id = R.id.settings_units_weight_layout;
            LinearLayout settingsUnitsWeightLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsWeightLayout == null) {
                break missingId;
            }

            id = R.id.settings_units_weight_value;
            TextView settingsUnitsWeightValue = ViewBindings.findChildViewById(rootView, id);
            if (settingsUnitsWeightValue == null) {
                break missingId;
            }

            // All ten lookups passed here, so no argument can be null.
            return new FragmentSettingsUnitsBinding((ScrollView) rootView,
                    settingsUnitsElevationLayout, settingsUnitsElevationValue,
                    settingsUnitsFluidLayout, settingsUnitsFluidValue, settingsUnitsHeightLayout,
                    settingsUnitsHeightValue, settingsUnitsTemperatureLayout,
                    settingsUnitsTemperatureValue, settingsUnitsWeightLayout,
                    settingsUnitsWeightValue);
        }
        // Converts the failing numeric ID into its readable resource name for the exception text;
        // an ID absent from these resources makes getResourceName throw
        // Resources.NotFoundException first.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing required views surface as an immediate exception instead of a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
