/*
 * Binds the wallpaper preview item layout. bind finds two FrameLayout overlays, a background image
 * and a name label under a LinearLayout root. inflate creates the tree from item_wallpaper_preview
 * and hands it to bind. bind checks all four children before calling the private constructor, and
 * throws a NullPointerException naming the first one missing.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class ItemWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChecked;

  @NonNull
  public final FrameLayout flLock;

  @NonNull
  public final ImageView ivWallpaperBackground;

  @NonNull
  public final TextView tvWallpaperName;

  /**
   * Private, so a binding exists only once bind has found all four views.
   */
  private ItemWallpaperPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChecked, @NonNull FrameLayout flLock,
      @NonNull ImageView ivWallpaperBackground, @NonNull TextView tvWallpaperName) {
    this.rootView = rootView;
    this.flChecked = flChecked;
    this.flLock = flLock;
    this.ivWallpaperBackground = ivWallpaperBackground;
    this.tvWallpaperName = tvWallpaperName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the item root and uses the parent only to resolve its
    // layout params.
    View root = inflater.inflate(R.layout.item_wallpaper_preview, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in constructor order and stop at the first miss; if fl_checked and
    // tv_wallpaper_name are both absent, only fl_checked is reported.
    missingId: {
      id = R.id.fl_checked;
      FrameLayout flChecked = ViewBindings.findChildViewById(rootView, id);
      if (flChecked == null) {
        break missingId;
      }

      id = R.id.fl_lock;
      FrameLayout flLock = ViewBindings.findChildViewById(rootView, id);
      if (flLock == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper_background;
      ImageView ivWallpaperBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaperBackground == null) {
        break missingId;
      }

      id = R.id.tv_wallpaper_name;
      TextView tvWallpaperName = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException even when
      // all four children were found.
      return new ItemWallpaperPreviewBinding((LinearLayout) rootView, flChecked, flLock,
          ivWallpaperBackground, tvWallpaperName);
    }
    // Reached only by a break, so id holds the missing view; its resource name makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
