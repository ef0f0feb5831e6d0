/*
 * Gives typed access to the fragment_calibrate_prompt layout: a RelativeLayout root holding a
 * button, an instructions text and two images. The inflate overloads inflate the layout and hand
 * its root to bind, which resolves four child IDs in order and constructs the binding only when
 * all are found.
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

public final class FragmentCalibratePromptBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button calibrateFillButton;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ImageView v2Image;

  @NonNull
  public final ImageView v3Image;

  /**
   * Private, so only bind creates instances, after every child is found.
   */
  private FragmentCalibratePromptBinding(@NonNull RelativeLayout rootView,
      @NonNull Button calibrateFillButton, @NonNull TextView instructions,
      @NonNull ImageView v2Image, @NonNull ImageView v3Image) {
    this.rootView = rootView;
    this.calibrateFillButton = calibrateFillButton;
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
  public static FragmentCalibratePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attaching is off and the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibratePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView adds the root before bind
    // runs, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_calibrate_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibratePromptBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // IDs are checked in this order; the first missing one ends the search and is named.
      id = R.id.calibrate_fill_button;
      Button calibrateFillButton = ViewBindings.findChildViewById(rootView, id);
      if (calibrateFillButton == null) {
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

      // A root that is not a RelativeLayout throws ClassCastException at this cast rather than the
      // missing-view error.
      return new FragmentCalibratePromptBinding((RelativeLayout) rootView, calibrateFillButton,
          instructions, v2Image, v3Image);
    }
    // Reached only by a break; a missing v3_image leaves id at R.id.v3_image, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
