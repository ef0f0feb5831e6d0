/*
 * Gives typed access to the fragment_bottle_type_selection layout, whose ScrollView root contains
 * ImageViews, TextViews and ConstraintLayouts found by ID. The inflate overloads inflate the
 * layout and pass its root to bind. bind checks eight child IDs in a fixed order and builds the
 * instance through the private constructor only when all are found. The root fills two fields,
 * rootView and tapToTrackAddContentContainer, so both refer to the same view.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentBottleTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView tapToTrackAddBluetoothBottles;

  @NonNull
  public final TextView tapToTrackAddBluetoothBottlesText;

  /**
   * Typed as ConstraintLayout, so a view with this ID of another class fails in bind with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout tapToTrackAddBluetoothButton;

  @NonNull
  public final ConstraintLayout tapToTrackAddContainer;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID search.
   */
  @NonNull
  public final ScrollView tapToTrackAddContentContainer;

  @NonNull
  public final TextView tapToTrackAddHeader;

  @NonNull
  public final ImageView tapToTrackAddTapToTrackBottles;

  @NonNull
  public final TextView tapToTrackAddTapToTrackBottlesText;

  @NonNull
  public final ConstraintLayout tapToTrackAddTapToTrackButton;

  /**
   * Private, so only bind can call it; the root arrives twice, first as rootView and again as
   * tapToTrackAddContentContainer.
   */
  private FragmentBottleTypeSelectionBinding(@NonNull ScrollView rootView,
      @NonNull ImageView tapToTrackAddBluetoothBottles,
      @NonNull TextView tapToTrackAddBluetoothBottlesText,
      @NonNull ConstraintLayout tapToTrackAddBluetoothButton,
      @NonNull ConstraintLayout tapToTrackAddContainer,
      @NonNull ScrollView tapToTrackAddContentContainer, @NonNull TextView tapToTrackAddHeader,
      @NonNull ImageView tapToTrackAddTapToTrackBottles,
      @NonNull TextView tapToTrackAddTapToTrackBottlesText,
      @NonNull ConstraintLayout tapToTrackAddTapToTrackButton) {
    this.rootView = rootView;
    this.tapToTrackAddBluetoothBottles = tapToTrackAddBluetoothBottles;
    this.tapToTrackAddBluetoothBottlesText = tapToTrackAddBluetoothBottlesText;
    this.tapToTrackAddBluetoothButton = tapToTrackAddBluetoothButton;
    this.tapToTrackAddContainer = tapToTrackAddContainer;
    this.tapToTrackAddContentContainer = tapToTrackAddContentContainer;
    this.tapToTrackAddHeader = tapToTrackAddHeader;
    this.tapToTrackAddTapToTrackBottles = tapToTrackAddTapToTrackBottles;
    this.tapToTrackAddTapToTrackBottlesText = tapToTrackAddTapToTrackBottlesText;
    this.tapToTrackAddTapToTrackButton = tapToTrackAddTapToTrackButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottleTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent to resolve its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottleTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; a non-null parent still supplies layout parameters here, and
    // parent must be non-null whenever attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bottle_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottleTypeSelectionBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The first failing lookup ends the search, so later IDs are left unchecked and only this
      // one is reported.
      id = R.id.tapToTrackAddBluetoothBottles;
      ImageView tapToTrackAddBluetoothBottles = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddBluetoothBottles == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddBluetoothBottlesText;
      TextView tapToTrackAddBluetoothBottlesText = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddBluetoothBottlesText == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddBluetoothButton;
      ConstraintLayout tapToTrackAddBluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddBluetoothButton == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddContainer;
      ConstraintLayout tapToTrackAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddContainer == null) {
        break missingId;
      }

      // The cast sits mid-sequence: the four lookups above have already passed, and a
      // non-ScrollView root throws ClassCastException before the header is checked.
      ScrollView tapToTrackAddContentContainer = (ScrollView) rootView;

      id = R.id.tapToTrackAddHeader;
      TextView tapToTrackAddHeader = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddHeader == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddTapToTrackBottles;
      ImageView tapToTrackAddTapToTrackBottles = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddTapToTrackBottles == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddTapToTrackBottlesText;
      TextView tapToTrackAddTapToTrackBottlesText = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddTapToTrackBottlesText == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all eight IDs resolved to views of the
      // declared types.
      id = R.id.tapToTrackAddTapToTrackButton;
      ConstraintLayout tapToTrackAddTapToTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddTapToTrackButton == null) {
        break missingId;
      }

      return new FragmentBottleTypeSelectionBinding((ScrollView) rootView,
          tapToTrackAddBluetoothBottles, tapToTrackAddBluetoothBottlesText,
          tapToTrackAddBluetoothButton, tapToTrackAddContainer, tapToTrackAddContentContainer,
          tapToTrackAddHeader, tapToTrackAddTapToTrackBottles, tapToTrackAddTapToTrackBottlesText,
          tapToTrackAddTapToTrackButton);
    }
    // Runs only after a break. For example, a missing tapToTrackAddHeader leaves id at
    // R.id.tapToTrackAddHeader, and the NullPointerException message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
