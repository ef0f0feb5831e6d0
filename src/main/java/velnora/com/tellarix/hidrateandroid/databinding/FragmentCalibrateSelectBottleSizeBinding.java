/*
 * Binds the views of the bottle-size selection layout to typed fields so callers reach them
 * without repeated lookups. The inflate methods create the view tree and pass its root to bind,
 * and bind can also take a root inflated elsewhere. bind looks up each required child by id in a
 * fixed order. It builds the binding only when all of them are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * Pairs one ScrollView root with the fourteen views found beneath it. Every field is final and set
 * once by the private constructor, so instances come only from bind.
 */
public final class FragmentCalibrateSelectBottleSizeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout plastic24;

  @NonNull
  public final ImageView plastic24Image;

  @NonNull
  public final TextView plastic24Text;

  @NonNull
  public final ConstraintLayout pro17;

  @NonNull
  public final ImageView pro17Image;

  @NonNull
  public final TextView pro17Text;

  @NonNull
  public final ConstraintLayout pro21;

  @NonNull
  public final ImageView pro21Image;

  @NonNull
  public final TextView pro21Text;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout tumbler20;

  @NonNull
  public final ImageView tumbler20Image;

  @NonNull
  public final TextView tumbler20Text;

  private FragmentCalibrateSelectBottleSizeBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout plastic24,
      @NonNull ImageView plastic24Image, @NonNull TextView plastic24Text,
      @NonNull ConstraintLayout pro17, @NonNull ImageView pro17Image,
      @NonNull TextView pro17Text, @NonNull ConstraintLayout pro21, @NonNull ImageView pro21Image,
      @NonNull TextView pro21Text, @NonNull TextView textView,
      @NonNull ConstraintLayout tumbler20, @NonNull ImageView tumbler20Image,
      @NonNull TextView tumbler20Text) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.plastic24 = plastic24;
    this.plastic24Image = plastic24Image;
    this.plastic24Text = plastic24Text;
    this.pro17 = pro17;
    this.pro17Image = pro17Image;
    this.pro17Text = pro17Text;
    this.pro21 = pro21;
    this.pro21Image = pro21Image;
    this.pro21Text = pro21Text;
    this.textView = textView;
    this.tumbler20 = tumbler20;
    this.tumbler20Image = tumbler20Image;
    this.tumbler20Text = tumbler20Text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static FragmentCalibrateSelectBottleSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrateSelectBottleSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the layout's root, and bind would search and cast the wrong view. The parent is still passed
    // so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_calibrate_select_bottle_size, parent, false);
    // Attaching happens here instead, after inflation, and parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below the given root, not the root itself, so every required id
   * must be on a descendant. The root must also be a ScrollView for the cast in the final return.
   */
  @NonNull
  public static FragmentCalibrateSelectBottleSizeBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names the view that was not found.
    int id;
    // A missing view breaks out of this labelled block, skipping the return and reaching the
    // throw. Lookups run in field order, so only the first absent id is reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.plastic_24;
      ConstraintLayout plastic24 = ViewBindings.findChildViewById(rootView, id);
      if (plastic24 == null) {
        break missingId;
      }

      id = R.id.plastic_24_image;
      ImageView plastic24Image = ViewBindings.findChildViewById(rootView, id);
      if (plastic24Image == null) {
        break missingId;
      }

      id = R.id.plastic_24_text;
      TextView plastic24Text = ViewBindings.findChildViewById(rootView, id);
      if (plastic24Text == null) {
        break missingId;
      }

      id = R.id.pro_17;
      ConstraintLayout pro17 = ViewBindings.findChildViewById(rootView, id);
      if (pro17 == null) {
        break missingId;
      }

      id = R.id.pro_17_image;
      ImageView pro17Image = ViewBindings.findChildViewById(rootView, id);
      if (pro17Image == null) {
        break missingId;
      }

      id = R.id.pro_17_text;
      TextView pro17Text = ViewBindings.findChildViewById(rootView, id);
      if (pro17Text == null) {
        break missingId;
      }

      id = R.id.pro_21;
      ConstraintLayout pro21 = ViewBindings.findChildViewById(rootView, id);
      if (pro21 == null) {
        break missingId;
      }

      id = R.id.pro_21_image;
      ImageView pro21Image = ViewBindings.findChildViewById(rootView, id);
      if (pro21Image == null) {
        break missingId;
      }

      id = R.id.pro_21_text;
      TextView pro21Text = ViewBindings.findChildViewById(rootView, id);
      if (pro21Text == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tumbler_20;
      ConstraintLayout tumbler20 = ViewBindings.findChildViewById(rootView, id);
      if (tumbler20 == null) {
        break missingId;
      }

      id = R.id.tumbler_20_image;
      ImageView tumbler20Image = ViewBindings.findChildViewById(rootView, id);
      if (tumbler20Image == null) {
        break missingId;
      }

      id = R.id.tumbler_20_text;
      TextView tumbler20Text = ViewBindings.findChildViewById(rootView, id);
      if (tumbler20Text == null) {
        break missingId;
      }

      return new FragmentCalibrateSelectBottleSizeBinding((ScrollView) rootView, constraintLayout,
          plastic24, plastic24Image, plastic24Text, pro17, pro17Image, pro17Text, pro21,
          pro21Image, pro21Text, textView, tumbler20, tumbler20Image, tumbler20Text);
    }
    // Example: if plastic_24_image is absent, the first three lookups pass and id stays
    // R.id.plastic_24_image. The message then ends with that id's resource name in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
