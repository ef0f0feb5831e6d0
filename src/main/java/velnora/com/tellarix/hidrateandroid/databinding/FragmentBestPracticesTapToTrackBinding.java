/*
 * Gives typed access to the views of the fragment_best_practices_tap_to_track layout. Both inflate
 * overloads end in bind, which looks up each required child by ID and calls the private
 * constructor only once all three are found, so every public field is non-null afterwards. The
 * root has to be a ScrollView, and it fills two fields: rootView and
 * tapToTrackAddContentContainer.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentBestPracticesTapToTrackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tapToTrackAddBluetoothBottlesText;

  @NonNull
  public final FrameLayout tapToTrackAddCompleteButton;

  @NonNull
  public final LinearLayout tapToTrackAddContainer;

  /**
   * Not looked up by ID: bind assigns the cast root itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView tapToTrackAddContentContainer;

  /**
   * Private, so an instance exists only after bind has found every view it receives.
   */
  private FragmentBestPracticesTapToTrackBinding(@NonNull ScrollView rootView,
      @NonNull TextView tapToTrackAddBluetoothBottlesText,
      @NonNull FrameLayout tapToTrackAddCompleteButton,
      @NonNull LinearLayout tapToTrackAddContainer,
      @NonNull ScrollView tapToTrackAddContentContainer) {
    this.rootView = rootView;
    this.tapToTrackAddBluetoothBottlesText = tapToTrackAddBluetoothBottlesText;
    this.tapToTrackAddCompleteButton = tapToTrackAddCompleteButton;
    this.tapToTrackAddContainer = tapToTrackAddContainer;
    this.tapToTrackAddContentContainer = tapToTrackAddContentContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBestPracticesTapToTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBestPracticesTapToTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, so adding to parent is a
    // separate step below; parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_best_practices_tap_to_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBestPracticesTapToTrackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tapToTrackAddBluetoothBottlesText;
      TextView tapToTrackAddBluetoothBottlesText = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddBluetoothBottlesText == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddCompleteButton;
      FrameLayout tapToTrackAddCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddCompleteButton == null) {
        break missingId;
      }

      id = R.id.tapToTrackAddContainer;
      LinearLayout tapToTrackAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (tapToTrackAddContainer == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      ScrollView tapToTrackAddContentContainer = (ScrollView) rootView;

      return new FragmentBestPracticesTapToTrackBinding((ScrollView) rootView,
          tapToTrackAddBluetoothBottlesText, tapToTrackAddCompleteButton, tapToTrackAddContainer,
          tapToTrackAddContentContainer);
    }
    // Reached only through a break, with id still holding the failed lookup: if
    // tapToTrackAddCompleteButton is absent, the message ends with its resource name and
    // tapToTrackAddContainer is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
