/*
 * Gives typed access to the views of the dialog_tos layout: two buttons, a text view, a scroll
 * view and a title. The inflate overloads create the layout and hand its root to bind. bind
 * resolves the five children one at a time and builds the holder only when all of them exist. If
 * any child is absent, bind throws a NullPointerException that names the missing ID. An instance
 * holds only final references, and getRoot exposes the outer LinearLayout.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class DialogTosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button accept;

    @NonNull
    public final TextView copy;

    @NonNull
    public final Button decline;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    private DialogTosBinding(@NonNull LinearLayout rootView, @NonNull Button accept,
            @NonNull TextView copy, @NonNull Button decline, @NonNull ScrollView scrollView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.accept = accept;
        this.copy = copy;
        this.decline = decline;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given a container's
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching afterwards lets the parent shape the root's
        // LayoutParams while bind still receives the inflated root itself.
        View root = inflater.inflate(R.layout.dialog_tos, parent, false);
        // If attachToParent is true with a null parent, the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("NonConstantResourceId")
    @NonNull
    public static DialogTosBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in the order accept, copy, decline, scrollView, title_text, and each one is
        // reached only if the previous one succeeded. id always names the view being looked for.
        // For example, if accept and copy exist but decline does not, the block ends with id equal
        // to R.id.decline.
        missingId: {
            id = R.id.accept;
            Button accept = ViewBindings.findChildViewById(rootView, R.id.accept);
            if (accept != null) {
                id = R.id.copy;
                TextView copy = ViewBindings.findChildViewById(rootView, R.id.copy);
                if (copy != null) {
                    id = R.id.decline;
                    Button decline = ViewBindings.findChildViewById(rootView, R.id.decline);
                    if (decline != null) {
                        id = R.id.scrollView;
                        ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
                        if (scrollView != null) {
                            id = R.id.title_text;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                            if (titleText != null) {
                                // Reached only when all five views are non-null; the cast requires
                                // a LinearLayout root.
                                return new DialogTosBinding((LinearLayout) rootView, accept, copy, decline, scrollView, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing ID is reported, even when several views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
