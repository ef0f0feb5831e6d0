/*
 * Binds the hydration volume widget layout. bind finds an image button and two text views under
 * the root, and uses the root LinearLayout itself as the llHydrationWidget field. inflate builds
 * the tree from hydration_volume_view and passes it to bind. bind fails on the first absent child
 * with a NullPointerException that names it.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class HydrationVolumeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  /**
   * Same object as the root view; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout llHydrationWidget;

  @NonNull
  public final TextView tvAllDrinks;

  @NonNull
  public final TextView tvHydration;

  private HydrationVolumeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButton, @NonNull LinearLayout llHydrationWidget,
      @NonNull TextView tvAllDrinks, @NonNull TextView tvHydration) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.llHydrationWidget = llHydrationWidget;
    this.tvAllDrinks = tvAllDrinks;
    this.tvHydration = tvHydration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HydrationVolumeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HydrationVolumeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the root itself; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.hydration_volume_view, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HydrationVolumeViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The widget is the root itself, so it needs no lookup and id is left unchanged. A root that
      // is not a LinearLayout throws ClassCastException here rather than the missing-view
      // exception.
      LinearLayout llHydrationWidget = (LinearLayout) rootView;

      id = R.id.tv_all_drinks;
      TextView tvAllDrinks = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDrinks == null) {
        break missingId;
      }

      id = R.id.tv_hydration;
      TextView tvHydration = ViewBindings.findChildViewById(rootView, id);
      if (tvHydration == null) {
        break missingId;
      }

      return new HydrationVolumeViewBinding((LinearLayout) rootView, imageButton, llHydrationWidget,
          tvAllDrinks, tvHydration);
    }
    // Only a break reaches here, so id names the image button or text view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
