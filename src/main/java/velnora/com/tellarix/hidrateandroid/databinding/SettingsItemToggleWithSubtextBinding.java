/*
 * Wraps an inflated settings_item_toggle_with_subtext layout, a RelativeLayout root with two
 * TextViews and a Switch, in typed fields. Both inflate overloads end in bind, and bind can also
 * be called directly on a view that already exists. bind looks up each child by id and builds the
 * binding only after all three lookups succeed.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class SettingsItemToggleWithSubtextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingsItemSubTitle;

  @NonNull
  public final TextView settingsItemTitleWithSubTitle;

  @NonNull
  public final Switch settingsItemToggleWithSubtext;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private SettingsItemToggleWithSubtextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingsItemSubTitle, @NonNull TextView settingsItemTitleWithSubTitle,
      @NonNull Switch settingsItemToggleWithSubtext) {
    this.rootView = rootView;
    this.settingsItemSubTitle = settingsItemSubTitle;
    this.settingsItemTitleWithSubTitle = settingsItemTitleWithSubTitle;
    this.settingsItemToggleWithSubtext = settingsItemToggleWithSubtext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemToggleWithSubtextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemToggleWithSubtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets the parent still supply
    // layout params while the flag alone decides attachment. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.settings_item_toggle_with_subtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemToggleWithSubtextBinding bind(@NonNull View rootView) {
    // id holds the most recent id tried, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.settings_item_sub_title;
      TextView settingsItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemSubTitle == null) {
        break missingId;
      }

      id = R.id.settings_item_title_with_sub_title;
      TextView settingsItemTitleWithSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTitleWithSubTitle == null) {
        break missingId;
      }

      id = R.id.settings_item_toggle_with_subtext;
      Switch settingsItemToggleWithSubtext = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemToggleWithSubtext == null) {
        break missingId;
      }

      return new SettingsItemToggleWithSubtextBinding((RelativeLayout) rootView,
          settingsItemSubTitle, settingsItemTitleWithSubTitle, settingsItemToggleWithSubtext);
    }
    // Example: if the sub-title is found but the title is not, id is
    // settings_item_title_with_sub_title, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
