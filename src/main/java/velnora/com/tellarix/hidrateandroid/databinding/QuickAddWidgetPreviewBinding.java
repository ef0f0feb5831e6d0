/*
 * Wraps the quick_add_widget_preview layout, whose only bound view is its RelativeLayout root.
 * Both getRoot() and background return that same root. bind performs no child lookups, so it
 * cannot fail with a missing-view error.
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

public final class QuickAddWidgetPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  private QuickAddWidgetPreviewBinding(@NonNull RelativeLayout rootView,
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
  public static QuickAddWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickAddWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_add_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickAddWidgetPreviewBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name before the cast; with no ids to look up, this is
    // the only check bind makes apart from the cast itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // background is the root itself; a root of any type other than RelativeLayout throws
    // ClassCastException here.
    RelativeLayout background = (RelativeLayout) rootView;

    return new QuickAddWidgetPreviewBinding((RelativeLayout) rootView, background);
  }
}
