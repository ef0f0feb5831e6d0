/*
 * Wraps the fragment_splash_page2 layout: a ScrollView root holding a FrameLayout, a TextView and
 * two included sub-layouts, each wrapped in its own binding object. bind looks up fl_menu, footer,
 * header and premium_tos in that order. footer and header are found as plain views and passed to
 * their nested binding classes' bind before the next lookup runs. The first ID not found ends the
 * search and is named in a NullPointerException. Once built, all fields are final and non-null.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * A view binding class for the fragment_splash_page2 layout file.
 */
public final class FragmentSplashPage2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flMenu;

  /**
   * Holds the included footer layout as its own binding, so the views inside it are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final ViewSplashPageSubscribeButtonsBinding footer;

  @NonNull
  public final ViewSplashPageHeaderBinding header;

  @NonNull
  public final TextView premiumTos;

  private FragmentSplashPage2Binding(@NonNull ScrollView rootView, @NonNull FrameLayout flMenu,
      @NonNull ViewSplashPageSubscribeButtonsBinding footer,
      @NonNull ViewSplashPageHeaderBinding header, @NonNull TextView premiumTos) {
    this.rootView = rootView;
    this.flMenu = flMenu;
    this.footer = footer;
    this.header = header;
    this.premiumTos = premiumTos;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view and binds all the widgets.
   */
  @NonNull
  public static FragmentSplashPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and binds all the widgets.
   *
   * <p>The {@code root} is passed as a convenience and is the parent of the inflated layout's {@link
   * LayoutParams}.
   */
  @NonNull
  public static FragmentSplashPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is never forwarded to the inflater. This way the returned view is the inflated
    // ScrollView, not root, and the optional attach is done afterwards by addView.
    View view = inflater.inflate(R.layout.fragment_splash_page2, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds all the views in the layout.
   */
  @NonNull
  public static FragmentSplashPage2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.fl_menu;
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
        break missingId;
      }

      id = R.id.footer;
      // Fetched as a plain View and then wrapped by ViewSplashPageSubscribeButtonsBinding.bind.
      // That call runs before header is looked up, so anything it throws comes ahead of a missing
      // header or premium_tos.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ViewSplashPageSubscribeButtonsBinding footerBinding = ViewSplashPageSubscribeButtonsBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewSplashPageHeaderBinding headerBinding = ViewSplashPageHeaderBinding.bind(header);

      id = R.id.premium_tos;
      TextView premiumTos = ViewBindings.findChildViewById(rootView, id);
      if (premiumTos == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The ScrollView cast comes last and throws
      // ClassCastException for any other root type.
      return new FragmentSplashPage2Binding((ScrollView) rootView, flMenu, footerBinding,
          headerBinding, premiumTos);
    }
    // Turns the failing ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
