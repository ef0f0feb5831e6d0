/*
 * Binds the view_wallpapers layout, whose FrameLayout root must contain a RecyclerView with id
 * rv_wallpaper. Either inflate overload inflates the layout and passes its root to bind. bind then
 * returns a binding holding that list, or throws a NullPointerException naming the missing id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewWallpapersBinding implements ViewBinding {
    /**
     * The FrameLayout root that getRoot hands back.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvWallpaper;

    private ViewWallpapersBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvWallpaper) {
        this.rootView = rootView;
        this.rvWallpaper = rvWallpaper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWallpapersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated FrameLayout root; the parent only
        // lends layout params.
        View root = inflater.inflate(R.layout.view_wallpapers, parent, false);
        // Needs a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWallpapersBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // There is only one required child, so any failure here reports rv_wallpaper.
        missingId: {
            id = R.id.rv_wallpaper;
            RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (rvWallpaper == null) {
                break missingId;
            }

            return new ViewWallpapersBinding((FrameLayout) rootView, rvWallpaper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
