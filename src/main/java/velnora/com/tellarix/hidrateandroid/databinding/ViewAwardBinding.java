/*
 * Binds the view_award layout: a LinearLayout root holding an award ImageView, a name TextView, a
 * CircleProgressbar and a lock ImageView. inflate creates the tree and hands it to bind. bind
 * resolves the four children in the order award_image, award_name, circle_progress_bar, lock_image
 * and builds the binding only when all four are present. If any one is missing, the lookups stop
 * and a NullPointerException names that id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar;

public final class ViewAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awardImage;

  @NonNull
  public final TextView awardName;

  @NonNull
  public final CircleProgressbar circleProgressBar;

  @NonNull
  public final ImageView lockImage;

  private ViewAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView awardImage,
      @NonNull TextView awardName, @NonNull CircleProgressbar circleProgressBar,
      @NonNull ImageView lockImage) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.awardName = awardName;
    this.circleProgressBar = circleProgressBar;
    this.lockImage = lockImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent used only for the root's layout params. addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAwardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported after the block.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves the failing id in place.
      // For example, with award_image and award_name present but circle_progress_bar absent, the
      // message names circle_progress_bar and lock_image is never searched for.
      id = R.id.award_image;
      ImageView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = R.id.award_name;
      TextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }

      id = R.id.circle_progress_bar;
      CircleProgressbar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.lock_image;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type only shows up after all four
      // children were found.
      return new ViewAwardBinding((LinearLayout) rootView, awardImage, awardName,
          circleProgressBar, lockImage);
    }
    // Reached only after one of the four breaks, so the message reports exactly one missing id
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
