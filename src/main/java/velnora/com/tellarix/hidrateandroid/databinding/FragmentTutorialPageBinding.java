/*
 * Holds the single ImageView of the fragment_tutorial_page layout together with its LinearLayout
 * root. inflate creates the tree, and bind checks for the image view before building the holder.
 * If the view is absent, bind throws with the id's resource name.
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

public final class FragmentTutorialPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tutorialPageImageView;

  private FragmentTutorialPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tutorialPageImageView) {
    this.rootView = rootView;
    this.tutorialPageImageView = tutorialPageImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Only one child is required, so a missing image view is the sole way to reach the throw.
      // findChildViewById looks below rootView and does not match rootView itself.
      id = R.id.tutorial_page_image_view;
      ImageView tutorialPageImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentTutorialPageBinding((LinearLayout) rootView, tutorialPageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
