/*
 * Keeps direct references to the views of the dialog_sex layout so callers can use them without
 * looking each one up again. Either inflate overload inflates the layout and passes its root to
 * bind, and bind can also be called on a root that is already inflated. bind finds every required
 * child by ID, and it fails with a NullPointerException naming the first one that is absent. The
 * fields never change after construction, and getRoot returns the outer LinearLayout.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class DialogSexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView infoExplanation;

    @NonNull
    public final TextView infoTitle;

    @NonNull
    public final Button ok;

    @NonNull
    public final NumberPicker sex;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * checked for null.
     */
    private DialogSexBinding(@NonNull LinearLayout rootView, @NonNull ScrollView infoExplanation,
            @NonNull TextView infoTitle, @NonNull Button ok, @NonNull NumberPicker sex,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.infoExplanation = infoExplanation;
        this.infoTitle = infoTitle;
        this.ok = ok;
        this.sex = sex;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSexBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its LayoutParams apply to the root. Attaching happens by
        // hand below, so bind receives the same root either way.
        View root = inflater.inflate(R.layout.dialog_sex, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("NonConstantResourceId")
    @NonNull
    public static DialogSexBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. When a check fails, control falls out of this labelled
        // block and id holds the first ID that was not found. For example, if infoExplanation and
        // infoTitle are found but ok is not, id is R.id.ok and the sex and title_text lookups
        // never run.
        missingId: {
            id = R.id.infoExplanation;
            ScrollView infoExplanation = ViewBindings.findChildViewById(rootView, R.id.infoExplanation);
            if (infoExplanation != null) {
                id = R.id.infoTitle;
                TextView infoTitle = ViewBindings.findChildViewById(rootView, R.id.infoTitle);
                if (infoTitle != null) {
                    id = R.id.ok;
                    Button ok = ViewBindings.findChildViewById(rootView, R.id.ok);
                    if (ok != null) {
                        id = R.id.sex;
                        NumberPicker sex = ViewBindings.findChildViewById(rootView, R.id.sex);
                        if (sex != null) {
                            id = R.id.title_text;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                            if (titleText != null) {
                                // The cast requires the root of the layout to be a LinearLayout;
                                // otherwise it throws a ClassCastException.
                                return new DialogSexBinding((LinearLayout) rootView, infoExplanation, infoTitle, ok, sex, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID into its resource name, so the message shows a readable ID
        // instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
