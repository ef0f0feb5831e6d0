/*
 * View binding for the main screen layout, holding typed references to the bottom navigation bar,
 * the add-drink button and its Compose host, the ad bubble, the toolbar pieces and the content
 * container. A binding comes either from inflate, which builds the layout and then calls bind, or
 * from bind on an existing view. bind checks ten child IDs in a fixed order and throws on the
 * first one that is missing, so a constructed binding never has a null view field. The root view
 * appears twice: as rootView and as wholePage.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.BubbleAdView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomNavBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageButton btnAddDrink;

  @NonNull
  public final BubbleAdView bubbleAdView;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Typed only as a plain View, so any view class in the layout with this ID is accepted.
   */
  @NonNull
  public final View decorationElevation;

  /**
   * A ComposeView, so the add-drink area is drawn by Compose content that a caller sets on it, not
   * by child views from the XML.
   */
  @NonNull
  public final ComposeView flAddDrink;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppBarLayout topAppBar;

  /**
   * The same object as the root; it is kept as a separate field so callers can name the page
   * container directly.
   */
  @NonNull
  public final RelativeLayout wholePage;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomNavBar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageButton btnAddDrink,
      @NonNull BubbleAdView bubbleAdView, @NonNull FrameLayout containerLayout,
      @NonNull View decorationElevation, @NonNull ComposeView flAddDrink,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLayout,
      @NonNull AppBarLayout topAppBar, @NonNull RelativeLayout wholePage) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.bottomNavigation = bottomNavigation;
    this.btnAddDrink = btnAddDrink;
    this.bubbleAdView = bubbleAdView;
    this.containerLayout = containerLayout;
    this.decorationElevation = decorationElevation;
    this.flAddDrink = flAddDrink;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topAppBar = topAppBar;
    this.wholePage = wholePage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent and no attach, so the caller must add the root to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater returns the layout's own root; if true were passed, the
    // parent would be returned and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is optional, and it needs a non-null parent when requested; with a null parent
    // this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path with id still
    // holding the failing ID. For example, if decoration_elevation is missing, the six earlier
    // lookups succeed, id is set to R.id.decoration_elevation, and the break jumps to the
    // exception with that name.
    missingId: {
      id = R.id.bottom_nav_bar;
      RelativeLayout bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      // findChildViewById returns null both when no view has the ID and, as a generic cast,
      // assigns the result to the declared type; a view of the wrong class would fail with
      // ClassCastException at this point, not with the missing-ID error.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_add_drink;
      ImageButton btnAddDrink = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDrink == null) {
        break missingId;
      }

      id = R.id.bubbleAdView;
      BubbleAdView bubbleAdView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleAdView == null) {
        break missingId;
      }

      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.decoration_elevation;
      View decorationElevation = ViewBindings.findChildViewById(rootView, id);
      if (decorationElevation == null) {
        break missingId;
      }

      id = R.id.fl_add_drink;
      ComposeView flAddDrink = ViewBindings.findChildViewById(rootView, id);
      if (flAddDrink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_app_bar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the page; this cast, and the one just below,
      // throw ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout wholePage = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavBar, bottomNavigation,
          btnAddDrink, bubbleAdView, containerLayout, decorationElevation, flAddDrink, toolbar,
          toolbarLayout, topAppBar, wholePage);
    }
    // Runs only after a break; it resolves the stored numeric ID to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
