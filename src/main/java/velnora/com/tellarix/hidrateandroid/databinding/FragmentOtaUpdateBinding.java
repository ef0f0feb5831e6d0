/*
 * Gives typed access to the eight required child views of the fragment_ota_update layout, whose
 * root is a ScrollView. Callers either inflate the layout through an inflate overload or hand an
 * existing root to bind; every path ends in bind, which resolves each id in field order and throws
 * on the first one missing. The object holds only final references, so it reflects the tree it was
 * built from, and a fresh one is needed for each newly inflated tree.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentOtaUpdateBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView otaUpdateDetailFaqLabel;

    @NonNull
    public final TextView otaUpdateDetailLabel;

    /**
     * Typed as TextView rather than Button, so this field exposes only TextView's API and any
     * TextView subclass under this id satisfies the lookup.
     */
    @NonNull
    public final TextView otaUpdateMainButton;

    @NonNull
    public final ImageView otaUpdateMainImage;

    @NonNull
    public final TextView otaUpdateMainLabel;

    @NonNull
    public final ProgressBar otaUpdateProgressBar;

    @NonNull
    public final TextView otaUpdateProgressText;

    /**
     * A different type from otaUpdateProgressBar; because the generic lookup in bind is checked
     * only when its result is assigned, a view of another class under progress_spinner would throw
     * ClassCastException there rather than break to the missing-id path.
     */
    @NonNull
    public final ContentLoadingProgressBar progressSpinner;

    /**
     * Private so that instances come only from bind, after every argument has been checked for
     * null.
     */
    private FragmentOtaUpdateBinding(@NonNull ScrollView rootView,
                                     @NonNull TextView otaUpdateDetailFaqLabel, @NonNull TextView otaUpdateDetailLabel,
                                     @NonNull TextView otaUpdateMainButton, @NonNull ImageView otaUpdateMainImage,
                                     @NonNull TextView otaUpdateMainLabel, @NonNull ProgressBar otaUpdateProgressBar,
                                     @NonNull TextView otaUpdateProgressText,
                                     @NonNull ContentLoadingProgressBar progressSpinner) {
        this.rootView = rootView;
        this.otaUpdateDetailFaqLabel = otaUpdateDetailFaqLabel;
        this.otaUpdateDetailLabel = otaUpdateDetailLabel;
        this.otaUpdateMainButton = otaUpdateMainButton;
        this.otaUpdateMainImage = otaUpdateMainImage;
        this.otaUpdateMainLabel = otaUpdateMainLabel;
        this.otaUpdateProgressBar = otaUpdateProgressBar;
        this.otaUpdateProgressText = otaUpdateProgressText;
        this.progressSpinner = progressSpinner;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOtaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root comes back detached and without
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtaUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attachToRoot false keeps root pointing at the layout's ScrollView; the
        // inflater still uses parent, when given, to build its LayoutParams.
        View root = inflater.inflate(R.layout.fragment_ota_update, parent, false);
        // Attaching is done here, after inflation, so the binding wraps the same root whether or
        // not it is added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOtaUpdateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order: if ota_update_main_image were absent, the three lookups
            // before it succeed, the break skips the remaining four, and the exception reports
            // ota_update_main_image.
            id = R.id.ota_update_detail_faq_label;
            TextView otaUpdateDetailFaqLabel = ViewBindings.findChildViewById(rootView, id);
            if (otaUpdateDetailFaqLabel == null) {
                break missingId;
            }

            id = R.id.ota_update_detail_label;
            TextView otaUpdateDetailLabel = ViewBindings.findChildViewById(rootView, id);
            if (otaUpdateDetailLabel == null) {
                break missingId;
            }

            id = R.id.ota_update_main_button;
            TextView otaUpdateMainButton = ViewBindings.findChildViewById(rootView, id);
            if (otaUpdateMainButton == null) {
                break missingId;
            }

            id = R.id.ota_update_main_image;
            ImageView otaUpdateMainImage = ViewBindings.findChildViewById(rootView, id);
            if (otaUpdateMainImage == null) {
                break missingId;
            }

            id = R.id.ota_update_main_label;
            TextView otaUpdateMainLabel = ViewBindings.findChildViewById(rootView, id);
            if (otaUpdateMainLabel == null) {
                break missingId;
            }

            id = R.id.ota_update_progressBar;
            ProgressBar otaUpdateProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (otaUpdateProgressBar == null) {
                break missingId;
            }

            id = R.id.ota_update_progress_text;
            TextView otaUpdateProgressText = ViewBindings.findChildViewById(rootView, id);
            if (otaUpdateProgressText == null) {
                break missingId;
            }

            id = R.id.progress_spinner;
            ContentLoadingProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }

            return new FragmentOtaUpdateBinding((ScrollView) rootView, otaUpdateDetailFaqLabel, otaUpdateDetailLabel,
                    otaUpdateMainButton, otaUpdateMainImage, otaUpdateMainLabel, otaUpdateProgressBar,
                    otaUpdateProgressText, progressSpinner);
        }
        // id still holds the value assigned just before the failed lookup, and getResourceName
        // turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
