/*
 * Gives typed access to the single text view in the secret_settings_firmware_body layout and to
 * its ConstraintLayout root. inflate creates the layout and passes the root to bind. bind looks
 * the text view up by id and throws if it is absent, so a returned instance always holds both
 * views.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class SecretSettingsFirmwareBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView secretSettingsFirmwareBodyText;

  private SecretSettingsFirmwareBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView secretSettingsFirmwareBodyText) {
    this.rootView = rootView;
    this.secretSettingsFirmwareBodyText = secretSettingsFirmwareBodyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretSettingsFirmwareBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; callers that need it in a hierarchy add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretSettingsFirmwareBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the root joins it through addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.secret_settings_firmware_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretSettingsFirmwareBodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With one lookup, the only id that can reach the error path is
    // R.id.secretSettingsFirmwareBodyText.
    missingId: {
      id = R.id.secretSettingsFirmwareBodyText;
      TextView secretSettingsFirmwareBodyText = ViewBindings.findChildViewById(rootView, id);
      if (secretSettingsFirmwareBodyText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException.
      return new SecretSettingsFirmwareBodyBinding((ConstraintLayout) rootView,
          secretSettingsFirmwareBodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
