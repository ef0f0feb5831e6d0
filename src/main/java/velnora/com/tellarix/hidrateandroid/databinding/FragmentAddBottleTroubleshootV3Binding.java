/*
 * Gives typed access to the views of R.layout.fragment_add_bottle_troubleshoot_v3: a
 * RelativeLayout root plus eighteen required children, made up of five LinearLayouts, seven
 * TextViews and six ImageViews. inflate builds the tree and passes it to bind, and bind can also
 * take a tree built elsewhere. bind searches for each child by resource id in a fixed order and
 * builds the holder only when every one is found, so a binding never has a null field. Every field
 * is final and set once in the private constructor.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentAddBottleTroubleshootV3Binding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addBottleButtonsLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView finish;

  @NonNull
  public final TextView glow;

  /**
   * The six images and three image containers are each looked up on their own by id; bind does not
   * check which container holds which image.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final LinearLayout imageContainer1;

  @NonNull
  public final LinearLayout imageContainer2;

  @NonNull
  public final LinearLayout imageContainer3;

  @NonNull
  public final TextView noGlow;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentAddBottleTroubleshootV3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addBottleButtonsLayout, @NonNull LinearLayout container,
      @NonNull TextView finish, @NonNull TextView glow, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull ImageView image6, @NonNull LinearLayout imageContainer1,
      @NonNull LinearLayout imageContainer2, @NonNull LinearLayout imageContainer3,
      @NonNull TextView noGlow, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.addBottleButtonsLayout = addBottleButtonsLayout;
    this.container = container;
    this.finish = finish;
    this.glow = glow;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.imageContainer1 = imageContainer1;
    this.imageContainer2 = imageContainer2;
    this.imageContainer3 = imageContainer3;
    this.noGlow = noGlow;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBottleTroubleshootV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBottleTroubleshootV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, parent provides layout params
    // during inflation and addView attaches afterwards, which throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_add_bottle_troubleshoot_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBottleTroubleshootV3Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    // Every failed lookup breaks out of this block to the error path below, so the return inside
    // is reached only when all eighteen finds succeed. With image4 missing, id ends as
    // R.id.image4, image5 through text4 are never searched, and the error names image4.
    missingId: {
      id = R.id.add_bottle_buttons_layout;
      LinearLayout addBottleButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBottleButtonsLayout == null) {
        break missingId;
      }

      // container is found by the plain id R.id.container anywhere beneath the root, not only as a
      // direct child.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.glow;
      TextView glow = ViewBindings.findChildViewById(rootView, id);
      if (glow == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image_container1;
      LinearLayout imageContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer1 == null) {
        break missingId;
      }

      id = R.id.image_container2;
      LinearLayout imageContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer2 == null) {
        break missingId;
      }

      id = R.id.image_container3;
      LinearLayout imageContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer3 == null) {
        break missingId;
      }

      id = R.id.no_glow;
      TextView noGlow = ViewBindings.findChildViewById(rootView, id);
      if (noGlow == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Another root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentAddBottleTroubleshootV3Binding((RelativeLayout) rootView,
          addBottleButtonsLayout, container, finish, glow, image1, image2, image3, image4, image5,
          image6, imageContainer1, imageContainer2, imageContainer3, noGlow, text1, text2, text3,
          text4);
    }
    // Converts the int id into its resource name so the message is readable; only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
