/*
 * Inflates bubble_ad_view and binds its two image views, plus the root LinearLayout as container.
 * bind checks the two ids in order and throws a NullPointerException carrying the resource name of
 * the first one missing. Otherwise it returns a binding whose fields are all non-null.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class BubbleAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  private BubbleAdViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView adImage,
      @NonNull ImageView close, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.close = close;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; if attaching is asked
    // for, it is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bubble_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleAdViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // container is the root itself, so container and getRoot are the same LinearLayout; this
      // cast runs only after both image lookups have succeeded.
      LinearLayout container = (LinearLayout) rootView;

      return new BubbleAdViewBinding((LinearLayout) rootView, adImage, close, container);
    }
    // Reached only by a break, when id holds ad_image or close, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
