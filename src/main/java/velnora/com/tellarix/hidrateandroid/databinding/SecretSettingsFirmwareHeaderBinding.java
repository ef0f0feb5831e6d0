/*
 * Binds the image and text of the secret_settings_firmware_header layout under its
 * ConstraintLayout root. The inflate overloads produce the root and hand it to bind. bind resolves
 * the image first and then the text, returning only when both are present and throwing otherwise.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class SecretSettingsFirmwareHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView secretSettingsFirmwareHeaderImage;

  @NonNull
  public final TextView secretSettingsFirmwareHeaderText;

  private SecretSettingsFirmwareHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView secretSettingsFirmwareHeaderImage,
      @NonNull TextView secretSettingsFirmwareHeaderText) {
    this.rootView = rootView;
    this.secretSettingsFirmwareHeaderImage = secretSettingsFirmwareHeaderImage;
    this.secretSettingsFirmwareHeaderText = secretSettingsFirmwareHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretSettingsFirmwareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretSettingsFirmwareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the root is attached only by the
    // addView call below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.secret_settings_firmware_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretSettingsFirmwareHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If the image is missing, the text view is never looked up. The message then names
    // secretSettingsFirmwareHeaderImage even when both views are absent.
    missingId: {
      id = R.id.secretSettingsFirmwareHeaderImage;
      ImageView secretSettingsFirmwareHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (secretSettingsFirmwareHeaderImage == null) {
        break missingId;
      }

      id = R.id.secretSettingsFirmwareHeaderText;
      TextView secretSettingsFirmwareHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (secretSettingsFirmwareHeaderText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SecretSettingsFirmwareHeaderBinding((ConstraintLayout) rootView,
          secretSettingsFirmwareHeaderImage, secretSettingsFirmwareHeaderText);
    }
    // getResourceName yields the package-qualified name of the id, so the message points at the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
