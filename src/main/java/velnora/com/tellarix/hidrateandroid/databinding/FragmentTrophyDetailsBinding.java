/*
 * Wraps the views of the fragment_trophy_details layout, rooted at a ConstraintLayout, in a holder
 * whose fields are checked non-null before construction. inflate creates the tree and hands the
 * root to bind. bind finds seven children by id in a set order and either builds the holder or
 * throws, naming the first id it could not find. Here no field aliases the root; the root is
 * reachable only through getRoot.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class FragmentTrophyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button claimReward;

  @NonNull
  public final TextView percentComplete;

  @NonNull
  public final TextView trophyAchievedDate;

  /**
   * Confetti view type from the konfetti library. It is found and checked the same way as the
   * platform widgets.
   */
  @NonNull
  public final KonfettiView trophyConfetti;

  @NonNull
  public final TextView trophyDescription;

  @NonNull
  public final ImageView trophyImage;

  @NonNull
  public final TextView trophyName;

  private FragmentTrophyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button claimReward, @NonNull TextView percentComplete,
      @NonNull TextView trophyAchievedDate, @NonNull KonfettiView trophyConfetti,
      @NonNull TextView trophyDescription, @NonNull ImageView trophyImage,
      @NonNull TextView trophyName) {
    this.rootView = rootView;
    this.claimReward = claimReward;
    this.percentComplete = percentComplete;
    this.trophyAchievedDate = trophyAchievedDate;
    this.trophyConfetti = trophyConfetti;
    this.trophyDescription = trophyDescription;
    this.trophyImage = trophyImage;
    this.trophyName = trophyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrophyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrophyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates using parent for layout params but never lets the inflater attach. The addView
    // below does that only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trophy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrophyDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, claim_reward first. The first null ends the block and skips the
    // constructor.
    missingId: {
      id = R.id.claim_reward;
      Button claimReward = ViewBindings.findChildViewById(rootView, id);
      if (claimReward == null) {
        break missingId;
      }

      id = R.id.percent_complete;
      TextView percentComplete = ViewBindings.findChildViewById(rootView, id);
      if (percentComplete == null) {
        break missingId;
      }

      id = R.id.trophy_achieved_date;
      TextView trophyAchievedDate = ViewBindings.findChildViewById(rootView, id);
      if (trophyAchievedDate == null) {
        break missingId;
      }

      id = R.id.trophyConfetti;
      // The R field name must match the layout id exactly as written. This id is camelCase among
      // snake_case neighbours, so renaming it in the layout means changing this reference too.
      KonfettiView trophyConfetti = ViewBindings.findChildViewById(rootView, id);
      if (trophyConfetti == null) {
        break missingId;
      }

      id = R.id.trophy_description;
      TextView trophyDescription = ViewBindings.findChildViewById(rootView, id);
      if (trophyDescription == null) {
        break missingId;
      }

      id = R.id.trophy_image;
      ImageView trophyImage = ViewBindings.findChildViewById(rootView, id);
      if (trophyImage == null) {
        break missingId;
      }

      id = R.id.trophy_name;
      TextView trophyName = ViewBindings.findChildViewById(rootView, id);
      if (trophyName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout. It
      // runs only after all seven children were found.
      return new FragmentTrophyDetailsBinding((ConstraintLayout) rootView, claimReward,
          percentComplete, trophyAchievedDate, trophyConfetti, trophyDescription, trophyImage,
          trophyName);
    }
    // For a missing trophy_image, for example, getResourceName yields its full
    // package:id/trophy_image name, and the exception message ends with that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
