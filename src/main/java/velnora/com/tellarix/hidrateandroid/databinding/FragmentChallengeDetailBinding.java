/*
 * Binds the challenge-detail layout to typed fields. Its root is a ViewFlipper, with content,
 * error and loading containers and a RecyclerView beneath it. inflate creates the view tree and
 * passes it to bind, which takes the root as the base layout and then checks four child ids in
 * order. A missing one makes bind throw a NullPointerException naming the first id that failed.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentChallengeDetailBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Always the same object as rootView, because bind assigns both from the one root it is given.
   */
  @NonNull
  public final ViewFlipper challengeDetailBaseLayout;

  @NonNull
  public final FrameLayout challengeDetailContentContainer;

  @NonNull
  public final FrameLayout challengeDetailErrorContainer;

  @NonNull
  public final FrameLayout challengeDetailLoadingContainer;

  @NonNull
  public final RecyclerView challengeDetailRecyclerView;

  private FragmentChallengeDetailBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper challengeDetailBaseLayout,
      @NonNull FrameLayout challengeDetailContentContainer,
      @NonNull FrameLayout challengeDetailErrorContainer,
      @NonNull FrameLayout challengeDetailLoadingContainer,
      @NonNull RecyclerView challengeDetailRecyclerView) {
    this.rootView = rootView;
    this.challengeDetailBaseLayout = challengeDetailBaseLayout;
    this.challengeDetailContentContainer = challengeDetailContentContainer;
    this.challengeDetailErrorContainer = challengeDetailErrorContainer;
    this.challengeDetailLoadingContainer = challengeDetailLoadingContainer;
    this.challengeDetailRecyclerView = challengeDetailRecyclerView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching. inflate with true would hand back the parent instead
    // of the ViewFlipper that bind has to cast.
    View root = inflater.inflate(R.layout.fragment_challenge_detail, parent, false);
    // The root is added to the parent only after inflation, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeDetailBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById only searches beneath the root, so the base layout cannot be looked up
    // like the other four views and is taken by casting instead. A root that is not a ViewFlipper
    // throws ClassCastException before any id is checked.
    missingId: {
      // The root view itself is the base layout.
      ViewFlipper challengeDetailBaseLayout = (ViewFlipper) rootView;

      id = R.id.challengeDetailContentContainer;
      FrameLayout challengeDetailContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailContentContainer == null) {
        break missingId;
      }

      id = R.id.challengeDetailErrorContainer;
      FrameLayout challengeDetailErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailErrorContainer == null) {
        break missingId;
      }

      id = R.id.challengeDetailLoadingContainer;
      FrameLayout challengeDetailLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailLoadingContainer == null) {
        break missingId;
      }

      id = R.id.challengeDetailRecyclerView;
      RecyclerView challengeDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailRecyclerView == null) {
        break missingId;
      }

      // The same root is passed twice, once as the binding's root and once as the base layout.
      return new FragmentChallengeDetailBinding((ViewFlipper) rootView, challengeDetailBaseLayout,
          challengeDetailContentContainer, challengeDetailErrorContainer,
          challengeDetailLoadingContainer, challengeDetailRecyclerView);
    }
    // id still holds the lookup that failed. For example, when only the RecyclerView is absent,
    // the first three checks pass and the message names challengeDetailRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
