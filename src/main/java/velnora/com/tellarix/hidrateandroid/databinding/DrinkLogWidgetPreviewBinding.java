/*
 * Wraps the drink_log_widget_preview layout, whose only bound view is its root RelativeLayout.
 * Because of that, bind performs no child lookup and cannot fail for a missing view. It fails only
 * on a null root or a root that is not a RelativeLayout.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import velnora.com.tellarix.hidrateandroid.R;

public final class DrinkLogWidgetPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout background;

    private DrinkLogWidgetPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout background) {
        this.rootView = rootView;
        this.background = background;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrinkLogWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrinkLogWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes LayoutParams only, and attaching is done separately.
        View root = inflater.inflate(R.layout.drink_log_widget_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrinkLogWidgetPreviewBinding bind(@NonNull View rootView) {
        // The annotation does not stop a caller from passing null, so this check gives an explicit
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // background and rootView are the same object; the cast throws ClassCastException if the
        // root is some other view type.
        RelativeLayout background = (RelativeLayout) rootView;

        return new DrinkLogWidgetPreviewBinding((RelativeLayout) rootView, background);
    }
}
