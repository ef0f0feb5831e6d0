/*
 * Gives typed access to the views of R.layout.fragment_all_challenges: a ViewFlipper root with
 * content, error and loading FrameLayouts and a RecyclerView. inflate builds the tree and passes
 * it to bind, and bind can also take a tree built elsewhere. bind uses the root as the base
 * layout, then finds the other four views by id in a fixed order and builds the holder only when
 * all four exist.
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

public final class FragmentAllChallengesBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Holds the root itself, the same view getRoot returns, not a separately found child.
   */
  @NonNull
  public final ViewFlipper allChallengesBaseLayout;

  @NonNull
  public final FrameLayout allChallengesContentContainer;

  @NonNull
  public final FrameLayout allChallengesErrorContainer;

  @NonNull
  public final FrameLayout allChallengesLoadingContainer;

  @NonNull
  public final RecyclerView allChallengesRecyclerView;

  private FragmentAllChallengesBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper allChallengesBaseLayout,
      @NonNull FrameLayout allChallengesContentContainer,
      @NonNull FrameLayout allChallengesErrorContainer,
      @NonNull FrameLayout allChallengesLoadingContainer,
      @NonNull RecyclerView allChallengesRecyclerView) {
    this.rootView = rootView;
    this.allChallengesBaseLayout = allChallengesBaseLayout;
    this.allChallengesContentContainer = allChallengesContentContainer;
    this.allChallengesErrorContainer = allChallengesErrorContainer;
    this.allChallengesLoadingContainer = allChallengesLoadingContainer;
    this.allChallengesRecyclerView = allChallengesRecyclerView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so parent only gives layout params.
    // addView attaches afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllChallengesBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Cast instead of looked up, because findChildViewById searches only beneath the root. A
      // root that is not a ViewFlipper throws ClassCastException before any child is searched.
      ViewFlipper allChallengesBaseLayout = (ViewFlipper) rootView;

      id = R.id.allChallengesContentContainer;
      FrameLayout allChallengesContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (allChallengesContentContainer == null) {
        break missingId;
      }

      id = R.id.allChallengesErrorContainer;
      FrameLayout allChallengesErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (allChallengesErrorContainer == null) {
        break missingId;
      }

      id = R.id.allChallengesLoadingContainer;
      FrameLayout allChallengesLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (allChallengesLoadingContainer == null) {
        break missingId;
      }

      // Found anywhere beneath the root, not only as a direct child. If this is the one view
      // missing, the bind still fails even though the three containers were found.
      id = R.id.allChallengesRecyclerView;
      RecyclerView allChallengesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allChallengesRecyclerView == null) {
        break missingId;
      }

      return new FragmentAllChallengesBinding((ViewFlipper) rootView, allChallengesBaseLayout,
          allChallengesContentContainer, allChallengesErrorContainer,
          allChallengesLoadingContainer, allChallengesRecyclerView);
    }
    // Names the first missing view. With the error container absent, id is
    // R.id.allChallengesErrorContainer and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
