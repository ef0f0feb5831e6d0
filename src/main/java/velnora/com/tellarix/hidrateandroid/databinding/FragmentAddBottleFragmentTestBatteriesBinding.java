/*
 * Binds the views of R.layout.fragment_add_bottle_fragment_test_batteries to typed fields: a
 * RelativeLayout root, one LinearLayout and two TextViews. inflate builds the tree and passes it
 * to bind. bind also accepts a tree built elsewhere, finds the three children by id, and builds
 * the holder only if all of them exist.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentAddBottleFragmentTestBatteriesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addBottleButtonsLayout;

  @NonNull
  public final TextView addBottleTestBatteriesGlowButton;

  @NonNull
  public final TextView addBottleTestBatteriesNoGlowButton;

  private FragmentAddBottleFragmentTestBatteriesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addBottleButtonsLayout,
      @NonNull TextView addBottleTestBatteriesGlowButton,
      @NonNull TextView addBottleTestBatteriesNoGlowButton) {
    this.rootView = rootView;
    this.addBottleButtonsLayout = addBottleButtonsLayout;
    this.addBottleTestBatteriesGlowButton = addBottleTestBatteriesGlowButton;
    this.addBottleTestBatteriesNoGlowButton = addBottleTestBatteriesNoGlowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBottleFragmentTestBatteriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBottleFragmentTestBatteriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only lends layout params, and addView attaches
    // afterwards; that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_bottle_fragment_test_batteries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBottleFragmentTestBatteriesBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    // Lookups stop at the first missing view. If the glow button is absent, id stays
    // add_bottle_test_batteries_glow_button, the no-glow button is never searched, and the error
    // names the glow button.
    missingId: {
      id = R.id.add_bottle_buttons_layout;
      LinearLayout addBottleButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBottleButtonsLayout == null) {
        break missingId;
      }

      id = R.id.add_bottle_test_batteries_glow_button;
      TextView addBottleTestBatteriesGlowButton = ViewBindings.findChildViewById(rootView, id);
      if (addBottleTestBatteriesGlowButton == null) {
        break missingId;
      }

      id = R.id.add_bottle_test_batteries_no_glow_button;
      TextView addBottleTestBatteriesNoGlowButton = ViewBindings.findChildViewById(rootView, id);
      if (addBottleTestBatteriesNoGlowButton == null) {
        break missingId;
      }

      return new FragmentAddBottleFragmentTestBatteriesBinding((RelativeLayout) rootView,
          addBottleButtonsLayout, addBottleTestBatteriesGlowButton,
          addBottleTestBatteriesNoGlowButton);
    }
    // Turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
