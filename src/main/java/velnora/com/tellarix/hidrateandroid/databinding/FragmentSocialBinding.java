/*
 * Inflates or wraps a layout whose root is a ViewFlipper holding content, error and loading
 * FrameLayout containers plus a RecyclerView. Both inflate overloads pass the inflated root to
 * bind, which takes the root itself as socialBaseLayout and then looks up the other four children
 * by ID in order. A missing child stops the lookups and throws a NullPointerException naming its
 * ID.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentSocialBinding implements ViewBinding {
    /**
     * The same object as socialBaseLayout; both come from the view given to bind.
     */
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ViewFlipper socialBaseLayout;

    @NonNull
    public final FrameLayout socialContentContainer;

    @NonNull
    public final FrameLayout socialErrorContainer;

    @NonNull
    public final FrameLayout socialLoadingContainer;

    @NonNull
    public final RecyclerView socialRecyclerView;

    /**
     * Called only by bind, after all four looked-up views were found.
     */
    private FragmentSocialBinding(@NonNull ViewFlipper rootView,
            @NonNull ViewFlipper socialBaseLayout,
            @NonNull FrameLayout socialContentContainer,
            @NonNull FrameLayout socialErrorContainer,
            @NonNull FrameLayout socialLoadingContainer,
            @NonNull RecyclerView socialRecyclerView) {
        this.rootView = rootView;
        this.socialBaseLayout = socialBaseLayout;
        this.socialContentContainer = socialContentContainer;
        this.socialErrorContainer = socialErrorContainer;
        this.socialLoadingContainer = socialLoadingContainer;
        this.socialRecyclerView = socialRecyclerView;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so layout_ attributes on the root are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to build layout params; attachment happens below so that the
        // returned view is the root.
        View root = inflater.inflate(R.layout.fragment_social, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSocialBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id names the current lookup so the message below can report it. Example: if
        // socialErrorContainer is missing, the content container lookup succeeds, id equals
        // R.id.socialErrorContainer at the break, and the loading and recycler lookups are
        // skipped.
        missingId: {
            // The root is taken by cast because findChildViewById never matches the root itself; a
            // non-ViewFlipper root throws ClassCastException here, before any ID is assigned.
            ViewFlipper socialBaseLayout = (ViewFlipper) rootView;

            id = R.id.socialContentContainer;
            FrameLayout socialContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (socialContentContainer == null) {
                break missingId;
            }

            id = R.id.socialErrorContainer;
            FrameLayout socialErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (socialErrorContainer == null) {
                break missingId;
            }

            id = R.id.socialLoadingContainer;
            FrameLayout socialLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (socialLoadingContainer == null) {
                break missingId;
            }

            id = R.id.socialRecyclerView;
            RecyclerView socialRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (socialRecyclerView == null) {
                break missingId;
            }

            return new FragmentSocialBinding((ViewFlipper) rootView, socialBaseLayout,
                    socialContentContainer, socialErrorContainer, socialLoadingContainer,
                    socialRecyclerView);
        }
        // Builds the readable resource name of the failing ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
