/*
 * Gives typed access to the fragment_calibrate_fragment_proper_use layout: a RelativeLayout root
 * with a TextView and three ImageViews. The inflate overloads inflate the layout and pass its root
 * to bind, which resolves the four children in a fixed order and constructs the binding only when
 * none is missing.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentCalibrateFragmentProperUseBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView calibrateProperUseNextButton;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * Private, so an instance exists only after bind has found all four children.
   */
  private FragmentCalibrateFragmentProperUseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView calibrateProperUseNextButton, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3) {
    this.rootView = rootView;
    this.calibrateProperUseNextButton = calibrateProperUseNextButton;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalibrateFragmentProperUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrateFragmentProperUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching is the separate addView call below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calibrate_fragment_proper_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrateFragmentProperUseBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The first missing ID stops the search and is the one reported.
      id = R.id.calibrate_proper_use_next_button;
      TextView calibrateProperUseNextButton = ViewBindings.findChildViewById(rootView, id);
      if (calibrateProperUseNextButton == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The root is cast directly; a root that is not a RelativeLayout throws ClassCastException
      // once all four lookups pass.
      return new FragmentCalibrateFragmentProperUseBinding((RelativeLayout) rootView,
          calibrateProperUseNextButton, image1, image2, image3);
    }
    // id holds the failed lookup: with image2 absent, the message names image2 and image3 is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
