/*
 * Binds the view_edit_text layout. inflate builds the tree and passes its RelativeLayout root to
 * bind. bind looks up the TextInputEditText, the icon, the icon's FrameLayout container and the
 * TextInputLayout by id. The root doubles as editTextContainer, so that field and getRoot() refer
 * to one view. The four lookups run in order, edit_text first and edit_text_layout last, and must
 * all succeed before the private constructor stores them. Otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final RelativeLayout editTextContainer;

  @NonNull
  public final ImageView editTextIcon;

  @NonNull
  public final FrameLayout editTextIconContainer;

  @NonNull
  public final TextInputLayout editTextLayout;

  /**
   * Private; reached only from bind after every lookup has passed, so no field is null.
   */
  private ViewEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText editText, @NonNull RelativeLayout editTextContainer,
      @NonNull ImageView editTextIcon, @NonNull FrameLayout editTextIconContainer,
      @NonNull TextInputLayout editTextLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextContainer = editTextContainer;
    this.editTextIcon = editTextIcon;
    this.editTextIconContainer = editTextIconContainer;
    this.editTextLayout = editTextLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so that bind gets the inflated root instead of the parent that an
    // attaching inflate returns.
    View root = inflater.inflate(R.layout.view_edit_text, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // No lookup, because the container is the root. id keeps R.id.edit_text, and a
      // non-RelativeLayout root throws ClassCastException instead of the missing-view error.
      RelativeLayout editTextContainer = (RelativeLayout) rootView;

      id = R.id.edit_text_icon;
      ImageView editTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (editTextIcon == null) {
        break missingId;
      }

      id = R.id.edit_text_icon_container;
      FrameLayout editTextIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextIconContainer == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      TextInputLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      return new ViewEditTextBinding((RelativeLayout) rootView, editText, editTextContainer,
          editTextIcon, editTextIconContainer, editTextLayout);
    }
    // If edit_text_icon and edit_text_layout are both missing, the break after the icon lookup
    // fires first, so the message names edit_text_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
