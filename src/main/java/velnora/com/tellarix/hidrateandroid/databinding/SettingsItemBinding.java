/*
 * Holds the divider, chevron and label of one settings_item row under its RelativeLayout root.
 * inflate creates the row, optionally adds it to a parent, and passes the root to bind, which
 * resolves the three children by id. bottomDivider is typed as a plain View, so any view class
 * carrying that id satisfies the lookup.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView settingsItemChevron;

  @NonNull
  public final TextView settingsItemText;

  private SettingsItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView settingsItemChevron, @NonNull TextView settingsItemText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.settingsItemChevron = settingsItemChevron;
    this.settingsItemText = settingsItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run divider, chevron, then text. A layout missing both the chevron and the text
    // reports settings_item_chevron.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.settings_item_chevron;
      ImageView settingsItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemChevron == null) {
        break missingId;
      }

      id = R.id.settings_item_text;
      TextView settingsItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemText == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a RelativeLayout.
      return new SettingsItemBinding((RelativeLayout) rootView, bottomDivider, settingsItemChevron,
          settingsItemText);
    }
    // The id's resource name is used so the message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
