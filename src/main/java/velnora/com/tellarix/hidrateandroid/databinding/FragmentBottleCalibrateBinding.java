/*
 * Gives typed access to the four children of the fragment_bottle_calibrate layout plus its
 * FrameLayout root. Either inflate overload inflates the layout and passes the root to bind. bind
 * checks each child in a fixed order and builds the instance only when none is missing.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentBottleCalibrateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calibrateButton;

  @NonNull
  public final TextView calibrateDetailLabel;

  @NonNull
  public final ImageView calibrateImage;

  @NonNull
  public final TextView calibrateMainLabel;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private FragmentBottleCalibrateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView calibrateButton, @NonNull TextView calibrateDetailLabel,
      @NonNull ImageView calibrateImage, @NonNull TextView calibrateMainLabel) {
    this.rootView = rootView;
    this.calibrateButton = calibrateButton;
    this.calibrateDetailLabel = calibrateDetailLabel;
    this.calibrateImage = calibrateImage;
    this.calibrateMainLabel = calibrateMainLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottleCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must be false here; true would make the other
    // overload call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottleCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with addView before
    // bind runs, so if bind then throws, the root is left inside parent.
    View root = inflater.inflate(R.layout.fragment_bottle_calibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottleCalibrateBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported, because the first absent view stops the search.
      id = R.id.calibrate_button;
      TextView calibrateButton = ViewBindings.findChildViewById(rootView, id);
      if (calibrateButton == null) {
        break missingId;
      }

      id = R.id.calibrate_detail_label;
      TextView calibrateDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (calibrateDetailLabel == null) {
        break missingId;
      }

      id = R.id.calibrate_image;
      ImageView calibrateImage = ViewBindings.findChildViewById(rootView, id);
      if (calibrateImage == null) {
        break missingId;
      }

      id = R.id.calibrate_main_label;
      TextView calibrateMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (calibrateMainLabel == null) {
        break missingId;
      }

      // No lookup checks the root's type, so a layout whose root is not a FrameLayout fails at
      // this cast with ClassCastException.
      return new FragmentBottleCalibrateBinding((FrameLayout) rootView, calibrateButton,
          calibrateDetailLabel, calibrateImage, calibrateMainLabel);
    }
    // id still names the failed lookup; with calibrate_image absent, the message names
    // calibrate_image and calibrate_main_label is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
