/*
 * Wraps a social_divider layout, whose FrameLayout root has no child views that need a field. bind
 * only checks and casts the root.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import velnora.com.tellarix.hidrateandroid.R;

public final class SocialDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SocialDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialDividerBinding bind(@NonNull View rootView) {
    // This layout has no child lookups that would fail on a null root, so this explicit check
    // raises the NullPointerException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new SocialDividerBinding((FrameLayout) rootView);
  }
}
