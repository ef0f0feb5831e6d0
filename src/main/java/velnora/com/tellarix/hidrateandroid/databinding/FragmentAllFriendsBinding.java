/*
 * Gives typed access to the two views of R.layout.fragment_all_friends, a TabLayout and a
 * ViewPager2 under a LinearLayout root. inflate builds the tree and passes it to bind, which also
 * accepts a tree built elsewhere. bind finds the tab layout, then the pager, and builds the holder
 * only if both exist.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentAllFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout allFriendsTabLayout;

  @NonNull
  public final ViewPager2 allFriendsViewPager;

  private FragmentAllFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout allFriendsTabLayout, @NonNull ViewPager2 allFriendsViewPager) {
    this.rootView = rootView;
    this.allFriendsTabLayout = allFriendsTabLayout;
    this.allFriendsViewPager = allFriendsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. addView attaches when asked and needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.fragment_all_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFriendsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    // If the tab layout is missing, the pager is never searched and the error names
    // allFriendsTabLayout. The cast below throws ClassCastException if the root is not a
    // LinearLayout.
    missingId: {
      id = R.id.allFriendsTabLayout;
      TabLayout allFriendsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (allFriendsTabLayout == null) {
        break missingId;
      }

      id = R.id.allFriendsViewPager;
      ViewPager2 allFriendsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (allFriendsViewPager == null) {
        break missingId;
      }

      return new FragmentAllFriendsBinding((LinearLayout) rootView, allFriendsTabLayout,
          allFriendsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
