/*
 * Gives typed references to six views of the fragment_add_bottle_fragment_select_bottle_version
 * layout: four LinearLayouts and two TextViews, plus the root LinearLayout. The inflate overloads
 * create the layout and hand its root to bind. bind checks each view in turn and stops at the
 * first one that is missing, throwing a NullPointerException that names it. The fields are final
 * once built, and getRoot returns the root.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentAddBottleFragmentSelectBottleVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pro17;

  @NonNull
  public final TextView pro17Text;

  @NonNull
  public final LinearLayout pro21;

  @NonNull
  public final TextView pro21Text;

  @NonNull
  public final LinearLayout v2;

  @NonNull
  public final LinearLayout v3;

  private FragmentAddBottleFragmentSelectBottleVersionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pro17, @NonNull TextView pro17Text, @NonNull LinearLayout pro21,
      @NonNull TextView pro21Text, @NonNull LinearLayout v2, @NonNull LinearLayout v3) {
    this.rootView = rootView;
    this.pro17 = pro17;
    this.pro17Text = pro17Text;
    this.pro21 = pro21;
    this.pro21Text = pro21Text;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBottleFragmentSelectBottleVersionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBottleFragmentSelectBottleVersionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects LayoutParams; attaching is done by the flag below, so bind receives
    // the root.
    View root = inflater.inflate(R.layout.fragment_add_bottle_fragment_select_bottle_version, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentAddBottleFragmentSelectBottleVersionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, and a failed check breaks out of the block at once, skipping
    // every later lookup. For example, if pro_17 and pro_17_text are found but pro_21 is missing,
    // id is R.id.pro_21 when control leaves the block, and pro_21_text and the two remaining views
    // are never searched.
    missingId: {
      id = R.id.pro_17;
      LinearLayout pro17 = ViewBindings.findChildViewById(rootView, id);
      if (pro17 == null) {
        break missingId;
      }

      id = R.id.pro_17_text;
      TextView pro17Text = ViewBindings.findChildViewById(rootView, id);
      if (pro17Text == null) {
        break missingId;
      }

      id = R.id.pro_21;
      LinearLayout pro21 = ViewBindings.findChildViewById(rootView, id);
      if (pro21 == null) {
        break missingId;
      }

      id = R.id.pro_21_text;
      TextView pro21Text = ViewBindings.findChildViewById(rootView, id);
      if (pro21Text == null) {
        break missingId;
      }

      id = R.id.v2;
      LinearLayout v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast requires a LinearLayout root.
      return new FragmentAddBottleFragmentSelectBottleVersionBinding((LinearLayout) rootView,
          pro17, pro17Text, pro21, pro21Text, v2, v3);
    }
    // Only the first missing ID is named, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
