/*
 * Inflates or wraps the wallpaper settings layout and exposes its save button, two preview images,
 * a recycler list, a label and two ConstraintLayout containers as typed fields. Both inflate
 * overloads hand the inflated root to bind, which finds each child by ID in a fixed order and
 * throws a NullPointerException naming the first one not found. One field, relativeLayout, is the
 * root itself and is taken by cast, not by lookup. getRoot returns the root ConstraintLayout.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomButton;

public final class FragmentSettingsWallpaperBinding implements ViewBinding {
    /**
     * Same object as relativeLayout; both are set from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButton btnSave;

    @NonNull
    public final ImageView ivPreviewHomeBack;

    @NonNull
    public final ImageView ivPreviewHomeFront;

    @NonNull
    public final ConstraintLayout linearLayout;

    /**
     * Refers to the root view, so it holds whatever bind received, not a child found by ID.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final RecyclerView rvWallpaper;

    @NonNull
    public final TextView textView2;

    /**
     * Reached only from bind once all six looked-up children are known to be non-null.
     */
    private FragmentSettingsWallpaperBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton btnSave, @NonNull ImageView ivPreviewHomeBack,
            @NonNull ImageView ivPreviewHomeFront, @NonNull ConstraintLayout linearLayout,
            @NonNull ConstraintLayout relativeLayout, @NonNull RecyclerView rvWallpaper,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.ivPreviewHomeBack = ivPreviewHomeBack;
        this.ivPreviewHomeFront = ivPreviewHomeFront;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.rvWallpaper = rvWallpaper;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the root as the returned view; attachment, if
        // requested, follows through addView.
        View root = inflater.inflate(R.layout.fragment_settings_wallpaper, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsWallpaperBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the lookup in progress so the message below names the missing view. Example:
        // if R.id.iv_preview_home_front is not in the tree, id holds that value at the break and
        // the later linearLayout, rv_wallpaper and textView2 lookups do not run.
        missingId: {
            id = R.id.btn_save;
            // findChildViewById returns null when no descendant has this ID; a view that exists
            // but is not a CustomButton fails with ClassCastException here.
            CustomButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.iv_preview_home_back;
            ImageView ivPreviewHomeBack = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewHomeBack == null) {
                break missingId;
            }

            id = R.id.iv_preview_home_front;
            ImageView ivPreviewHomeFront = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewHomeFront == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // This cast leaves id unchanged, so a cast failure here is a ClassCastException, not
            // the missing-ID exception.
            ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

            id = R.id.rv_wallpaper;
            RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (rvWallpaper == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            return new FragmentSettingsWallpaperBinding((ConstraintLayout) rootView, btnSave,
                    ivPreviewHomeBack, ivPreviewHomeFront, linearLayout, relativeLayout, rvWallpaper,
                    textView2);
        }
        // Resolves the failing ID into its full resource name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
