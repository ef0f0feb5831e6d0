/*
 * Builds a typed holder for the views of the fragment_tap_to_track_size_selection layout, whose
 * root is a ViewFlipper. Both inflate overloads end in bind. bind looks up each required child by
 * id in a fixed order and passes the found views to the private constructor, so a holder exists
 * only when every lookup succeeded. If a view is absent, bind stops at the first gap and throws a
 * NullPointerException naming that id. The holder keeps no other state: its fields are final and
 * point at the live views of one inflated tree.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentTapToTrackSizeSelectionBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is held privately and handed out by getRoot, which returns it
   * typed as ViewFlipper so callers need no cast.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final LinearLayout tapToTrackAdd20OzContainer;

  @NonNull
  public final TextView tapToTrackAdd20OzTextAmount;

  @NonNull
  public final LinearLayout tapToTrackAdd24OzContainer;

  @NonNull
  public final TextView tapToTrackAdd24OzTextAmount;

  @NonNull
  public final LinearLayout tapToTrackAdd32OzContainer;

  @NonNull
  public final TextView tapToTrackAdd32OzTextAmount;

  /**
   * Not looked up by id: bind puts the root itself here, so this field and getRoot return the same
   * ViewFlipper instance.
   */
  @NonNull
  public final ViewFlipper tapToTrackAddBaseLayout;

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

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The argument order must match the order of the new call in bind, because several parameters
   * share a type and a swap would still compile.
   */
  private FragmentTapToTrackSizeSelectionBinding(@NonNull ViewFlipper rootView,
      @NonNull LinearLayout tapToTrackAdd20OzContainer,
      @NonNull TextView tapToTrackAdd20OzTextAmount,
      @NonNull LinearLayout tapToTrackAdd24OzContainer,
      @NonNull TextView tapToTrackAdd24OzTextAmount,
      @NonNull LinearLayout tapToTrackAdd32OzContainer,
      @NonNull TextView tapToTrackAdd32OzTextAmount, @NonNull ViewFlipper tapToTrackAddBaseLayout,
      @NonNull ConstraintLayout tapToTrackAddContainer,
      @NonNull ScrollView tapToTrackAddContentContainer,
      @NonNull LinearLayout tapToTrackAddErrorContainer, @NonNull TextView tapToTrackAddHeader,
      @NonNull FrameLayout tapToTrackAddLoadingContainer) {
    this.rootView = rootView;
    this.tapToTrackAdd20OzContainer = tapToTrackAdd20OzContainer;
    this.tapToTrackAdd20OzTextAmount = tapToTrackAdd20OzTextAmount;
    this.tapToTrackAdd24OzContainer = tapToTrackAdd24OzContainer;
    this.tapToTrackAdd24OzTextAmount = tapToTrackAdd24OzTextAmount;
    this.tapToTrackAdd32OzContainer = tapToTrackAdd32OzContainer;
    this.tapToTrackAdd32OzTextAmount = tapToTrackAdd32OzTextAmount;
    this.tapToTrackAddBaseLayout = tapToTrackAddBaseLayout;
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
  public static FragmentTapToTrackSizeSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTapToTrackSizeSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the inflater from attaching the root. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_tap_to_track_size_selection, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTapToTrackSizeSelectionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block past its return and falls to the throw
    // after it, so one exit path serves all eleven lookups.
    missingId: {
      id = R.id.tapToTrackAdd20OzContainer;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. If the view found has a type other than LinearLayout, this typed assignment throws
      // ClassCastException instead.
      LinearLayout tapToTrackAdd20OzContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAdd20OzContainer == null) {
        break missingId;
      }

      id = R.id.tapToTrackAdd20OzTextAmount;
      TextView tapToTrackAdd20OzTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAdd20OzTextAmount == null) {
        break missingId;
      }

      id = R.id.tapToTrackAdd24OzContainer;
      LinearLayout tapToTrackAdd24OzContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAdd24OzContainer == null) {
        break missingId;
      }

      id = R.id.tapToTrackAdd24OzTextAmount;
      TextView tapToTrackAdd24OzTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAdd24OzTextAmount == null) {
        break missingId;
      }

      id = R.id.tapToTrackAdd32OzContainer;
      LinearLayout tapToTrackAdd32OzContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAdd32OzContainer == null) {
        break missingId;
      }

      id = R.id.tapToTrackAdd32OzTextAmount;
      TextView tapToTrackAdd32OzTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAdd32OzTextAmount == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since the child search does not examine
      // rootView itself. If the root is not a ViewFlipper, this throws ClassCastException before
      // the remaining lookups run.
      ViewFlipper tapToTrackAddBaseLayout = (ViewFlipper) rootView;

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

      // Reached only when all eleven lookups returned non-null. rootView is cast again here for
      // the private root field.
      return new FragmentTapToTrackSizeSelectionBinding((ViewFlipper) rootView,
          tapToTrackAdd20OzContainer, tapToTrackAdd20OzTextAmount, tapToTrackAdd24OzContainer,
          tapToTrackAdd24OzTextAmount, tapToTrackAdd32OzContainer, tapToTrackAdd32OzTextAmount,
          tapToTrackAddBaseLayout, tapToTrackAddContainer, tapToTrackAddContentContainer,
          tapToTrackAddErrorContainer, tapToTrackAddHeader, tapToTrackAddLoadingContainer);
    }
    // Example: the first three lookups succeed but tapToTrackAdd24OzTextAmount is absent. id then
    // holds R.id.tapToTrackAdd24OzTextAmount, and getResourceName turns it into its full
    // package:type/name string, which ends the message. Only the first missing view in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
