/*
 * Gives typed access to the fragment_calibrate_fragment_fill layout, with a RelativeLayout root, a
 * fill button, a CircleTimerView, an instructions text and two images. inflate inflates the layout
 * unattached, optionally adds it to a parent, and hands the root to bind. bind resolves each child
 * by ID in order and builds the binding only if all five exist.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.utils.CircleTimerView;

public final class FragmentCalibrateFragmentFillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button calibrateFillButton;

  @NonNull
  public final CircleTimerView circleTimer;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ImageView v2Image;

  @NonNull
  public final ImageView v3Image;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentCalibrateFragmentFillBinding(@NonNull RelativeLayout rootView,
      @NonNull Button calibrateFillButton, @NonNull CircleTimerView circleTimer,
      @NonNull TextView instructions, @NonNull ImageView v2Image, @NonNull ImageView v3Image) {
    this.rootView = rootView;
    this.calibrateFillButton = calibrateFillButton;
    this.circleTimer = circleTimer;
    this.instructions = instructions;
    this.v2Image = v2Image;
    this.v3Image = v3Image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalibrateFragmentFillBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no attaching and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrateFragmentFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; if attachToParent is true, the root is added by addView
    // before bind, so a bind failure leaves it in parent, and a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_calibrate_fragment_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrateFragmentFillBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checking stops at the first missing ID, which is the one reported.
      id = R.id.calibrate_fill_button;
      Button calibrateFillButton = ViewBindings.findChildViewById(rootView, id);
      if (calibrateFillButton == null) {
        break missingId;
      }

      id = R.id.circle_timer;
      // Assigning to CircleTimerView casts the found view, so a view with this ID of a different
      // class throws ClassCastException instead of the missing-view error.
      CircleTimerView circleTimer = ViewBindings.findChildViewById(rootView, id);
      if (circleTimer == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.v2_image;
      ImageView v2Image = ViewBindings.findChildViewById(rootView, id);
      if (v2Image == null) {
        break missingId;
      }

      id = R.id.v3_image;
      ImageView v3Image = ViewBindings.findChildViewById(rootView, id);
      if (v3Image == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-RelativeLayout root throws ClassCastException
      // here.
      return new FragmentCalibrateFragmentFillBinding((RelativeLayout) rootView, calibrateFillButton,
          circleTimer, instructions, v2Image, v3Image);
    }
    // Runs only after a break; a missing v2_image leaves id at R.id.v2_image, so the message ends
    // with that resource name and v3_image is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
