/*
 * Binds the views of the dialog_weight layout: two radio buttons inside a radio group, an
 * EditText, a units label, a title and a button. The inflate overloads build the layout and pass
 * its root to bind. bind looks up seven children by ID in a fixed order and constructs the holder
 * only when every lookup succeeds. Otherwise it throws a NullPointerException with the resource
 * name of the first ID that was not found. The references are final, and getRoot returns the outer
 * LinearLayout.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class DialogWeightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton kilogramsRadio;

    @NonNull
    public final TextView lbUnits;

    @NonNull
    public final Button ok;

    @NonNull
    public final EditText pounds;

    @NonNull
    public final RadioButton poundsRadio;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RadioGroup unitGroup;

    /**
     * The parameter order matches the order of the lookups in bind, and the constructor is
     * reachable only from there.
     */
    private DialogWeightBinding(@NonNull LinearLayout rootView, @NonNull RadioButton kilogramsRadio,
            @NonNull TextView lbUnits, @NonNull Button ok, @NonNull EditText pounds,
            @NonNull RadioButton poundsRadio, @NonNull TextView titleText,
            @NonNull RadioGroup unitGroup) {
        this.rootView = rootView;
        this.kilogramsRadio = kilogramsRadio;
        this.lbUnits = lbUnits;
        this.ok = ok;
        this.pounds = pounds;
        this.poundsRadio = poundsRadio;
        this.titleText = titleText;
        this.unitGroup = unitGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller decides where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies LayoutParams only; the attach flag is handled separately
        // below.
        View root = inflater.inflate(R.layout.dialog_weight, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("NonConstantResourceId")
    @NonNull
    public static DialogWeightBinding bind(@NonNull View rootView) {
        int id;
        // Each nested check runs only when the previous view was found, and id is reassigned just
        // before each lookup. For example, if kilograms_radio, lb_units, ok and pounds are all
        // found but pounds_radio is not, id ends as R.id.pounds_radio, the title_text and
        // unit_group lookups are skipped, and control leaves the labelled block.
        missingId: {
            id = R.id.kilograms_radio;
            RadioButton kilogramsRadio = ViewBindings.findChildViewById(rootView, R.id.kilograms_radio);
            if (kilogramsRadio != null) {
                id = R.id.lb_units;
                TextView lbUnits = ViewBindings.findChildViewById(rootView, R.id.lb_units);
                if (lbUnits != null) {
                    id = R.id.ok;
                    Button ok = ViewBindings.findChildViewById(rootView, R.id.ok);
                    if (ok != null) {
                        id = R.id.pounds;
                        EditText pounds = ViewBindings.findChildViewById(rootView, R.id.pounds);
                        if (pounds != null) {
                            id = R.id.pounds_radio;
                            RadioButton poundsRadio = ViewBindings.findChildViewById(rootView, R.id.pounds_radio);
                            if (poundsRadio != null) {
                                id = R.id.title_text;
                                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                                if (titleText != null) {
                                    id = R.id.unit_group;
                                    RadioGroup unitGroup = ViewBindings.findChildViewById(rootView, R.id.unit_group);
                                    if (unitGroup != null) {
                                        // Runs only after all seven lookups returned non-null
                                        // views; the cast throws ClassCastException if the root is
                                        // not a LinearLayout.
                                        return new DialogWeightBinding((LinearLayout) rootView, kilogramsRadio, lbUnits, ok, pounds, poundsRadio, titleText, unitGroup);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
