/*
 * Gives typed access to the views of R.layout.fragment_add_tap_to_track_bottle. Its root is a
 * ViewFlipper holding a header, an image, a ConstraintLayout container, a ScrollView, and error
 * and loading containers. inflate builds the tree and passes it to bind, and bind can also take a
 * tree built elsewhere. bind treats the root itself as the base layout, then looks up the six
 * other views below it in a fixed order, building the holder only if all are present.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentAddTapToTrackBottleBinding implements ViewBinding {
  /**
   * Same object as tapToTrackAddBaseLayout; getRoot returns it as a ViewFlipper.
   */
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Not looked up by id: bind assigns the root view to it, so this field and getRoot always refer
   * to one view.
   */
  @NonNull
  public final ViewFlipper tapToTrackAddBaseLayout;

  @NonNull
  public final ImageView tapToTrackAddBluetoothBottles;

  @NonNull
  public final ConstraintLayout tapToTrackAddContainer;

  @NonNull
  public final ScrollView tapToTrackAddContentContainer;

  @NonNull
  public final LinearLayout tapToTrackAddErrorContainer;

  @NonNull
  public final TextView tapToTrackAddHeader;

  @NonNull
  public final FrameLayout tapToTrackAddLoadingContainer;

  private FragmentAddTapToTrackBottleBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper tapToTrackAddBaseLayout, @NonNull ImageView tapToTrackAddBluetoothBottles,
      @NonNull ConstraintLayout tapToTrackAddContainer,
      @NonNull ScrollView tapToTrackAddContentContainer,
      @NonNull LinearLayout tapToTrackAddErrorContainer, @NonNull TextView tapToTrackAddHeader,
      @NonNull FrameLayout tapToTrackAddLoadingContainer) {
    this.rootView = rootView;
    this.tapToTrackAddBaseLayout = tapToTrackAddBaseLayout;
    this.tapToTrackAddBluetoothBottles = tapToTrackAddBluetoothBottles;
    this.tapToTrackAddContainer = tapToTrackAddContainer;
    this.tapToTrackAddContentContainer = tapToTrackAddContentContainer;
    this.tapToTrackAddErrorContainer = tapToTrackAddErrorContainer;
    this.tapToTrackAddHeader = tapToTrackAddHeader;
    this.tapToTrackAddLoadingContainer = tapToTrackAddLoadingContainer;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTapToTrackBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTapToTrackBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_tap_to_track_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTapToTrackBottleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // The base layout is the root itself, so it is cast rather than searched for, because
      // findChildViewById only looks below the root. A root that is not a ViewFlipper throws
      // ClassCastException before any lookup.
      ViewFlipper tapToTrackAddBaseLayout = (ViewFlipper) rootView;

      // From here, each missing view breaks to the error path with id still set. With the header
      // absent, id stays R.id.tapToTrackAddHeader and the loading container is never searched.
      id = R.id.tapToTrackAddBluetoothBottles;
      ImageView tapToTrackAddBluetoothBottles = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddBluetoothBottles == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddContainer;
      ConstraintLayout tapToTrackAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddContainer == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddContentContainer;
      ScrollView tapToTrackAddContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddContentContainer == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddErrorContainer;
      LinearLayout tapToTrackAddErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddErrorContainer == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddHeader;
      TextView tapToTrackAddHeader = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddHeader == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddLoadingContainer;
      FrameLayout tapToTrackAddLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddLoadingContainer == null) {
        break missingId;
      }

      return new FragmentAddTapToTrackBottleBinding((ViewFlipper) rootView,
          tapToTrackAddBaseLayout, tapToTrackAddBluetoothBottles, tapToTrackAddContainer,
          tapToTrackAddContentContainer, tapToTrackAddErrorContainer, tapToTrackAddHeader,
          tapToTrackAddLoadingContainer);
    }
    // Resolves the id to its resource name for the message; only the first missing view in lookup
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
