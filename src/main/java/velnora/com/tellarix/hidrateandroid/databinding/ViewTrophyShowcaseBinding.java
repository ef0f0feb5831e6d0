/*
 * Binds the view_trophy_showcase layout and gives typed access to a ComposeView, a RecyclerView
 * and a LinearLayout inside its LinearLayout root. inflate and bind follow the same path as the
 * other bindings: inflate the layout, look up each required id in order, and throw a
 * NullPointerException naming the first one missing.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewTrophyShowcaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Hosts Jetpack Compose content inside this view hierarchy. The binding only holds the
     * reference and sets no content.
     */
    @NonNull
    public final ComposeView flCompose;

    /**
     * No adapter or layout manager is set here, so the list shows nothing until a caller supplies
     * them.
     */
    @NonNull
    public final RecyclerView myAwardsGrid;

    @NonNull
    public final LinearLayout myAwardsLayout;

    private ViewTrophyShowcaseBinding(@NonNull LinearLayout rootView,
            @NonNull ComposeView flCompose, @NonNull RecyclerView myAwardsGrid,
            @NonNull LinearLayout myAwardsLayout) {
        this.rootView = rootView;
        this.flCompose = flCompose;
        this.myAwardsGrid = myAwardsGrid;
        this.myAwardsLayout = myAwardsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTrophyShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTrophyShowcaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params. Attaching happens below, so
        // bind receives the new root, not the parent.
        View root = inflater.inflate(R.layout.view_trophy_showcase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTrophyShowcaseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run fl_compose, my_awards_grid, then my_awards_layout. id keeps the last one
        // tried, which is the missing one after a break.
        missingId: {
            id = R.id.fl_compose;
            ComposeView flCompose = ViewBindings.findChildViewById(rootView, id);
            if (flCompose == null) {
                break missingId;
            }

            id = R.id.my_awards_grid;
            RecyclerView myAwardsGrid = ViewBindings.findChildViewById(rootView, id);
            if (myAwardsGrid == null) {
                break missingId;
            }

            id = R.id.my_awards_layout;
            LinearLayout myAwardsLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAwardsLayout == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new ViewTrophyShowcaseBinding((LinearLayout) rootView, flCompose, myAwardsGrid,
                    myAwardsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
