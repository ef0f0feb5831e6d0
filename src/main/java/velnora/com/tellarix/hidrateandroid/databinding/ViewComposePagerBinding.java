/*
 * Binds the view_compose_pager layout, whose FrameLayout root holds a single ViewPager2 found by
 * id. inflate builds the tree, and bind either returns the binding or throws a
 * NullPointerException naming vp_pager.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewComposePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vpPager;

  private ViewComposePagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 vpPager) {
    this.rootView = rootView;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComposePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComposePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that bind receives the layout root; parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.view_compose_pager, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComposePagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, vp_pager is the only id that can reach the throw below.
    missingId: {
      id = R.id.vp_pager;
      ViewPager2 vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new ViewComposePagerBinding((FrameLayout) rootView, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
