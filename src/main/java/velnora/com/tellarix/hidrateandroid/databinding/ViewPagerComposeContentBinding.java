/*
 * Wraps a layout whose root is itself a ComposeView, so the binding holds only that root. inflate
 * builds the layout and passes it to bind, which checks and casts it without looking up any
 * children.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * The binding class generated from layout file res/layout/view_pager_compose_content.xml.
 */
public final class ViewPagerComposeContentBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ViewPagerComposeContentBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerComposeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerComposeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pager_compose_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerComposeContentBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this explicit check gives a clear failure on
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ViewPagerComposeContentBinding((ComposeView) rootView);
  }
}
