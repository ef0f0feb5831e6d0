/*
 * Wraps the fragment_social_rewards layout in one object with typed, non-null fields: a
 * FrameLayout root holding a RecyclerView, a LinearLayout and a TextView. Both inflate overloads
 * funnel into bind, which looks up each child by ID in a fixed order and only builds the holder
 * once all three are found. The first missing child stops the search and raises a
 * NullPointerException naming that ID. A root that is not a FrameLayout fails the cast in the
 * final step instead.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * A view binding class for the fragment_social_rewards layout file.
 */
public final class FragmentSocialRewardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView myAwardsGrid;

  @NonNull
  public final LinearLayout myAwardsLayout;

  @NonNull
  public final TextView tvTrophyHeader;

  /**
   * Private so that every instance comes from bind, after each view has already been checked for
   * null.
   */
  private FragmentSocialRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView myAwardsGrid, @NonNull LinearLayout myAwardsLayout,
      @NonNull TextView tvTrophyHeader) {
    this.rootView = rootView;
    this.myAwardsGrid = myAwardsGrid;
    this.myAwardsLayout = myAwardsLayout;
    this.tvTrophyHeader = tvTrophyHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view and binds all the widgets.
   */
  @NonNull
  public static FragmentSocialRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and binds all the widgets.
   *
   * <p>The {@code root} is passed as a convenience and is the parent of the inflated layout's {@link
   * LayoutParams}.
   */
  @NonNull
  public static FragmentSocialRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // False is always passed here, so root only supplies layout params. Attaching is done
    // separately by addView when asked, which keeps bind working on the inflated layout's own root
    // rather than on the parent.
    View view = inflater.inflate(R.layout.fragment_social_rewards, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds all the views in the layout.
   */
  @NonNull
  public static FragmentSocialRewardsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID tried last, so breaking out of this block leaves the failing ID for
    // the message below. For example, if my_awards_grid is found but my_awards_layout is not, id
    // is R.id.my_awards_layout and tv_trophy_header is never searched.
    missingId: {
      id = R.id.my_awards_grid;
      RecyclerView myAwardsGrid = ViewBindings.findChildViewById(rootView, id);
      if (myAwardsGrid == null) {
        break missingId;
      }

      id = R.id.my_awards_layout;
      LinearLayout myAwardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAwardsLayout == null) {
        break missingId;
      }

      id = R.id.tv_trophy_header;
      TextView tvTrophyHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTrophyHeader == null) {
        break missingId;
      }

      return new FragmentSocialRewardsBinding((FrameLayout) rootView, myAwardsGrid, myAwardsLayout,
          tvTrophyHeader);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like ...:id/my_awards_layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
