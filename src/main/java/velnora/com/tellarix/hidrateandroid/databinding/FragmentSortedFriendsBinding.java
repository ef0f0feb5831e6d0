/*
 * Wraps the fragment_sorted_friends layout, a ViewFlipper root with content, error and loading
 * FrameLayouts plus a RecyclerView, in typed, non-null fields. Both inflate overloads end in bind.
 * bind takes the root itself as sortedFriendsBaseLayout, then searches for the four children in
 * order. It stops at the first one missing and throws a NullPointerException that names it. The
 * holder cannot change after the private constructor, and getRoot and sortedFriendsBaseLayout hand
 * back the same ViewFlipper object.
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

/**
 * A view binding class for the fragment_sorted_friends layout file.
 */
public final class FragmentSortedFriendsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Same object as rootView; bind fills both from the one view it is given, so switching children
   * through this field changes the root shown by getRoot.
   */
  @NonNull
  public final ViewFlipper sortedFriendsBaseLayout;

  @NonNull
  public final FrameLayout sortedFriendsContentContainer;

  @NonNull
  public final FrameLayout sortedFriendsErrorContainer;

  @NonNull
  public final FrameLayout sortedFriendsLoadingContainer;

  @NonNull
  public final RecyclerView sortedFriendsRecyclerView;

  private FragmentSortedFriendsBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper sortedFriendsBaseLayout,
      @NonNull FrameLayout sortedFriendsContentContainer,
      @NonNull FrameLayout sortedFriendsErrorContainer,
      @NonNull FrameLayout sortedFriendsLoadingContainer,
      @NonNull RecyclerView sortedFriendsRecyclerView) {
    this.rootView = rootView;
    this.sortedFriendsBaseLayout = sortedFriendsBaseLayout;
    this.sortedFriendsContentContainer = sortedFriendsContentContainer;
    this.sortedFriendsErrorContainer = sortedFriendsErrorContainer;
    this.sortedFriendsLoadingContainer = sortedFriendsLoadingContainer;
    this.sortedFriendsRecyclerView = sortedFriendsRecyclerView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view and binds all the widgets.
   */
  @NonNull
  public static FragmentSortedFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and binds all the widgets.
   *
   * <p>The {@code root} is passed as a convenience and is the parent of the inflated layout's {@link
   * LayoutParams}.
   */
  @NonNull
  public static FragmentSortedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with attachToRoot fixed at false so root only contributes layout params and the
    // returned view is the ViewFlipper itself. The optional attach is done afterwards with
    // addView.
    View view = inflater.inflate(R.layout.fragment_sorted_friends, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds all the views in the layout.
   */
  @NonNull
  public static FragmentSortedFriendsBinding bind(@NonNull View rootView) {
    // The root is cast and used directly instead of being searched for, since
    // ViewBindings.findChildViewById only looks inside the root's children. A root that is not a
    // ViewFlipper throws ClassCastException here, before any child lookup.
    ViewFlipper sortedFriendsBaseLayout = (ViewFlipper) rootView;
    int id;
    // Lookup order decides which ID is reported when several are absent. For example, with both
    // the error and loading containers missing, the search breaks at sortedFriendsErrorContainer,
    // and the loading container is never tried.
    missingId: {
      id = R.id.sortedFriendsContentContainer;
      FrameLayout sortedFriendsContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortedFriendsContentContainer == null) {
        break missingId;
      }

      id = R.id.sortedFriendsErrorContainer;
      FrameLayout sortedFriendsErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortedFriendsErrorContainer == null) {
        break missingId;
      }

      id = R.id.sortedFriendsLoadingContainer;
      FrameLayout sortedFriendsLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortedFriendsLoadingContainer == null) {
        break missingId;
      }

      id = R.id.sortedFriendsRecyclerView;
      RecyclerView sortedFriendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortedFriendsRecyclerView == null) {
        break missingId;
      }

      // This cast targets the same view already cast above, so the first two constructor arguments
      // are one object.
      return new FragmentSortedFriendsBinding((ViewFlipper) rootView, sortedFriendsBaseLayout,
          sortedFriendsContentContainer, sortedFriendsErrorContainer, sortedFriendsLoadingContainer,
          sortedFriendsRecyclerView);
    }
    // Resolves the ID left in id to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
