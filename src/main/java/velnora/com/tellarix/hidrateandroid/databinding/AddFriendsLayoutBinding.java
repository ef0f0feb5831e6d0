/*
 * Holds typed references to the views of the add_friends_layout resource: a RelativeLayout root
 * containing a background ImageView, a LinearLayout, a TabLayout, a ViewPager and a RelativeLayout
 * named tabStripGradient. Callers get an instance in one of two ways. Either inflate overload
 * builds the view tree and hands it to bind, or bind can be called directly on an existing tree.
 * bind looks up every child by ID and fails on the first absent one, so a constructed binding has
 * all five fields set.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import velnora.com.tellarix.hidrateandroid.R;

public final class AddFriendsLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the layout's top view typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addFriendsBackgroundView;

  @NonNull
  public final LinearLayout addFriendsLayout;

  @NonNull
  public final TabLayout addFriendsPagerTabStrip;

  @NonNull
  public final ViewPager addFriendsViewPager;

  @NonNull
  public final RelativeLayout tabStripGradient;

  private AddFriendsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addFriendsBackgroundView, @NonNull LinearLayout addFriendsLayout,
      @NonNull TabLayout addFriendsPagerTabStrip, @NonNull ViewPager addFriendsViewPager,
      @NonNull RelativeLayout tabStripGradient) {
    this.rootView = rootView;
    this.addFriendsBackgroundView = addFriendsBackgroundView;
    this.addFriendsLayout = addFriendsLayout;
    this.addFriendsPagerTabStrip = addFriendsPagerTabStrip;
    this.addFriendsViewPager = addFriendsViewPager;
    this.tabStripGradient = tabStripGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a parent's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets the inflater build layout params for
    // the parent's type, and the returned view stays the layout root rather than the parent.
    // Attaching happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_friends_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendsLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed, and the exception can name that view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the first missing view is
      // reported even if several are absent.
      id = R.id.add_friends_background_view;
      ImageView addFriendsBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsBackgroundView == null) {
        break missingId;
      }

      id = R.id.add_friends_layout;
      LinearLayout addFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsLayout == null) {
        break missingId;
      }

      id = R.id.add_friends_pager_tab_strip;
      TabLayout addFriendsPagerTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsPagerTabStrip == null) {
        break missingId;
      }

      id = R.id.add_friends_view_pager;
      ViewPager addFriendsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsViewPager == null) {
        break missingId;
      }

      id = R.id.tab_strip_gradient;
      RelativeLayout tabStripGradient = ViewBindings.findChildViewById(rootView, id);
      if (tabStripGradient == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AddFriendsLayoutBinding((RelativeLayout) rootView, addFriendsBackgroundView,
          addFriendsLayout, addFriendsPagerTabStrip, addFriendsViewPager, tabStripGradient);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
