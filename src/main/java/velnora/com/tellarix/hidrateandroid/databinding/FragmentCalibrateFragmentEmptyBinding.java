/*
 * Gives typed access to the fragment_calibrate_fragment_empty layout: a RelativeLayout root with a
 * button, a CircleTimerView, an instructions text and two images. The inflate overloads funnel
 * into bind, which checks five child IDs in order and constructs the binding only when every one
 * is found.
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

public final class FragmentCalibrateFragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button calibrateEmptyButton;

  @NonNull
  public final CircleTimerView circleTimer;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ImageView v2Image;

  @NonNull
  public final ImageView v3Image;

  /**
   * Private, so every instance comes from bind with all five children already resolved.
   */
  private FragmentCalibrateFragmentEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button calibrateEmptyButton, @NonNull CircleTimerView circleTimer,
      @NonNull TextView instructions, @NonNull ImageView v2Image, @NonNull ImageView v3Image) {
    this.rootView = rootView;
    this.calibrateEmptyButton = calibrateEmptyButton;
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
  public static FragmentCalibrateFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrateFragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent; attaching happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calibrate_fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrateFragmentEmptyBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // IDs are checked in this order, so when several are missing, only the first is named in the
      // exception.
      id = R.id.calibrate_empty_button;
      Button calibrateEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (calibrateEmptyButton == null) {
        break missingId;
      }

      id = R.id.circle_timer;
      // The assignment casts the found view to the app's CircleTimerView, so a view with this ID
      // of another class throws ClassCastException here.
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

      // The root is cast directly; a layout whose root is not a RelativeLayout throws
      // ClassCastException after all five lookups succeed.
      return new FragmentCalibrateFragmentEmptyBinding((RelativeLayout) rootView,
          calibrateEmptyButton, circleTimer, instructions, v2Image, v3Image);
    }
    // id holds the lookup that broke out: if instructions is absent, the message names
    // instructions, and v2_image and v3_image are not tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
