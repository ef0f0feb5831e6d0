/*
 * Holds the views of the glow_studio_button layout, rooted at a ViewFlipper with eight descendant
 * views: three FrameLayouts, two ContentLoadingProgressBars and three TextViews. Construction goes
 * through inflate, which delegates to bind, or through bind directly. bind resolves the eight
 * views by id in a fixed order and builds the holder only if every one exists. The root appears
 * twice, as rootView and as glowStudioButtonBaseLayout. A ViewFlipper shows one direct child at a
 * time, and choosing that child is left to callers of this class.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class GlowStudioButtonBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Not a separate view: bind assigns the root ViewFlipper here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final ViewFlipper glowStudioButtonBaseLayout;

  @NonNull
  public final FrameLayout glowStudioErrorButtonLayout;

  @NonNull
  public final TextView glowStudioErrorText;

  @NonNull
  public final FrameLayout glowStudioNeedsToPurchaseLayout;

  /**
   * ContentLoadingProgressBar delays showing itself and, once shown, stays visible for a minimum
   * time, so show() and hide() take effect after those delays rather than at once.
   */
  @NonNull
  public final ContentLoadingProgressBar glowStudioNeedsToPurchaseProgress;

  @NonNull
  public final TextView glowStudioNeedsToPurchaseText;

  @NonNull
  public final FrameLayout glowStudioPurchasedButtonLayout;

  @NonNull
  public final ContentLoadingProgressBar glowStudioSaveButtonProgress;

  @NonNull
  public final TextView glowStudioSaveButtonText;

  private GlowStudioButtonBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper glowStudioButtonBaseLayout,
      @NonNull FrameLayout glowStudioErrorButtonLayout, @NonNull TextView glowStudioErrorText,
      @NonNull FrameLayout glowStudioNeedsToPurchaseLayout,
      @NonNull ContentLoadingProgressBar glowStudioNeedsToPurchaseProgress,
      @NonNull TextView glowStudioNeedsToPurchaseText,
      @NonNull FrameLayout glowStudioPurchasedButtonLayout,
      @NonNull ContentLoadingProgressBar glowStudioSaveButtonProgress,
      @NonNull TextView glowStudioSaveButtonText) {
    this.rootView = rootView;
    this.glowStudioButtonBaseLayout = glowStudioButtonBaseLayout;
    this.glowStudioErrorButtonLayout = glowStudioErrorButtonLayout;
    this.glowStudioErrorText = glowStudioErrorText;
    this.glowStudioNeedsToPurchaseLayout = glowStudioNeedsToPurchaseLayout;
    this.glowStudioNeedsToPurchaseProgress = glowStudioNeedsToPurchaseProgress;
    this.glowStudioNeedsToPurchaseText = glowStudioNeedsToPurchaseText;
    this.glowStudioPurchasedButtonLayout = glowStudioPurchasedButtonLayout;
    this.glowStudioSaveButtonProgress = glowStudioSaveButtonProgress;
    this.glowStudioSaveButtonText = glowStudioSaveButtonText;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static GlowStudioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ViewFlipper root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlowStudioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here; attaching is the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.glow_studio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlowStudioButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root by cast rather than looked up, because findChildViewById searches only
      // below the root. A root that is not a ViewFlipper throws ClassCastException before any
      // lookup, so no missing-id message is produced in that case.
      ViewFlipper glowStudioButtonBaseLayout = (ViewFlipper) rootView;

      // Each id is stored before its lookup so the message after a break names it. For example, if
      // only glowStudioNeedsToPurchaseProgress is absent, the first three lookups succeed and the
      // exception names that id.
      id = R.id.glowStudioErrorButtonLayout;
      FrameLayout glowStudioErrorButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioErrorButtonLayout == null) {
        break missingId;
      }

      id = R.id.glowStudioErrorText;
      TextView glowStudioErrorText = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioErrorText == null) {
        break missingId;
      }

      id = R.id.glowStudioNeedsToPurchaseLayout;
      FrameLayout glowStudioNeedsToPurchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioNeedsToPurchaseLayout == null) {
        break missingId;
      }

      id = R.id.glowStudioNeedsToPurchaseProgress;
      // findChildViewById infers its return type from this variable, so a view with this id that
      // is not a ContentLoadingProgressBar fails here with ClassCastException rather than
      // returning null.
      ContentLoadingProgressBar glowStudioNeedsToPurchaseProgress = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioNeedsToPurchaseProgress == null) {
        break missingId;
      }

      id = R.id.glowStudioNeedsToPurchaseText;
      TextView glowStudioNeedsToPurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioNeedsToPurchaseText == null) {
        break missingId;
      }

      id = R.id.glowStudioPurchasedButtonLayout;
      FrameLayout glowStudioPurchasedButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioPurchasedButtonLayout == null) {
        break missingId;
      }

      id = R.id.glowStudioSaveButtonProgress;
      ContentLoadingProgressBar glowStudioSaveButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioSaveButtonProgress == null) {
        break missingId;
      }

      id = R.id.glowStudioSaveButtonText;
      TextView glowStudioSaveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioSaveButtonText == null) {
        break missingId;
      }

      // glowStudioButtonBaseLayout and rootView both receive the same root ViewFlipper.
      return new GlowStudioButtonBinding((ViewFlipper) rootView, glowStudioButtonBaseLayout,
          glowStudioErrorButtonLayout, glowStudioErrorText, glowStudioNeedsToPurchaseLayout,
          glowStudioNeedsToPurchaseProgress, glowStudioNeedsToPurchaseText,
          glowStudioPurchasedButtonLayout, glowStudioSaveButtonProgress, glowStudioSaveButtonText);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
