/*
 * Collects nineteen public views from one inflated tree whose root is a ScrollView, plus the root
 * itself in a private field. Both inflate overloads inflate without attaching and then call bind.
 * bind looks up eighteen of the views by ID in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException with that ID's resource name. profileBaseLayout is not
 * looked up; it is taken by casting the root, so it, rootView and getRoot() all refer to one
 * object. Two fields use the custom AvatarView and CustomButton classes, so the matching tree
 * nodes must be of those types.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.AvatarView;
import velnora.com.tellarix.hidrateandroid.views.CustomButton;

/**
 * Instances come only from bind, so every public field is non-null and belongs to the tree under
 * rootView.
 */
public final class FragmentSettingsAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView changeProfileImage;

  @NonNull
  public final LinearLayout groupsLayout;

  @NonNull
  public final RecyclerView groupsRecycler;

  /**
   * Declared as the custom CustomButton class; the generic lookup result is cast to that type on
   * assignment, so the view with this ID must be a CustomButton or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final CustomButton joinGroupButton;

  /**
   * Not a descendant but the root itself, so it is the same object that rootView holds and
   * getRoot() returns.
   */
  @NonNull
  public final ScrollView profileBaseLayout;

  /**
   * Likewise typed as the custom AvatarView class, with the same cast on assignment in bind.
   */
  @NonNull
  public final AvatarView profileImage;

  @NonNull
  public final EditText settingsAccountEmailEdit;

  @NonNull
  public final LinearLayout settingsAccountEmailEditLayout;

  @NonNull
  public final TextView settingsAccountEmailEditText;

  @NonNull
  public final EditText settingsAccountNameEdit;

  @NonNull
  public final LinearLayout settingsAccountNameEditLayout;

  @NonNull
  public final TextView settingsAccountNameEditText;

  @NonNull
  public final TextView settingsAccountPassword;

  @NonNull
  public final TextView settingsAccountResetPassword;

  @NonNull
  public final LinearLayout settingsAccountResetPasswordLayout;

  @NonNull
  public final TextView settingsDeleteAccount;

  @NonNull
  public final LinearLayout settingsDeleteAccountLayout;

  @NonNull
  public final TextView settingsLogout;

  @NonNull
  public final LinearLayout settingsLogoutLayout;

  /**
   * bind passes the same cast root for both rootView and profileBaseLayout; nothing is checked
   * here.
   */
  private FragmentSettingsAccountBinding(@NonNull ScrollView rootView,
      @NonNull TextView changeProfileImage, @NonNull LinearLayout groupsLayout,
      @NonNull RecyclerView groupsRecycler, @NonNull CustomButton joinGroupButton,
      @NonNull ScrollView profileBaseLayout, @NonNull AvatarView profileImage,
      @NonNull EditText settingsAccountEmailEdit,
      @NonNull LinearLayout settingsAccountEmailEditLayout,
      @NonNull TextView settingsAccountEmailEditText, @NonNull EditText settingsAccountNameEdit,
      @NonNull LinearLayout settingsAccountNameEditLayout,
      @NonNull TextView settingsAccountNameEditText, @NonNull TextView settingsAccountPassword,
      @NonNull TextView settingsAccountResetPassword,
      @NonNull LinearLayout settingsAccountResetPasswordLayout,
      @NonNull TextView settingsDeleteAccount, @NonNull LinearLayout settingsDeleteAccountLayout,
      @NonNull TextView settingsLogout, @NonNull LinearLayout settingsLogoutLayout) {
    this.rootView = rootView;
    this.changeProfileImage = changeProfileImage;
    this.groupsLayout = groupsLayout;
    this.groupsRecycler = groupsRecycler;
    this.joinGroupButton = joinGroupButton;
    this.profileBaseLayout = profileBaseLayout;
    this.profileImage = profileImage;
    this.settingsAccountEmailEdit = settingsAccountEmailEdit;
    this.settingsAccountEmailEditLayout = settingsAccountEmailEditLayout;
    this.settingsAccountEmailEditText = settingsAccountEmailEditText;
    this.settingsAccountNameEdit = settingsAccountNameEdit;
    this.settingsAccountNameEditLayout = settingsAccountNameEditLayout;
    this.settingsAccountNameEditText = settingsAccountNameEditText;
    this.settingsAccountPassword = settingsAccountPassword;
    this.settingsAccountResetPassword = settingsAccountResetPassword;
    this.settingsAccountResetPasswordLayout = settingsAccountResetPasswordLayout;
    this.settingsDeleteAccount = settingsDeleteAccount;
    this.settingsDeleteAccountLayout = settingsDeleteAccountLayout;
    this.settingsLogout = settingsLogout;
    this.settingsLogoutLayout = settingsLogoutLayout;
  }

  /**
   * Returns the ScrollView root, which is identical to profileBaseLayout, typed so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the tree stays detached until the caller adds getRoot()
   * somewhere.
   */
  @NonNull
  public static FragmentSettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent and bind
    // would search the wrong view; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings_account, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each break leaves id set to the ID that failed. Example: change_profile_image and
    // groups_layout are found but groups_recycler is not, so the message names groups_recycler,
    // none of the later views is looked up and the root is never cast.
    missingId: {
      id = R.id.change_profile_image;
      TextView changeProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileImage == null) {
        break missingId;
      }

      id = R.id.groups_layout;
      LinearLayout groupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupsLayout == null) {
        break missingId;
      }

      id = R.id.groups_recycler;
      RecyclerView groupsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupsRecycler == null) {
        break missingId;
      }

      id = R.id.join_group_button;
      CustomButton joinGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupButton == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the root's descendants, so the root is
      // taken by casting it. This cast runs before the lookups below, so a root of another type
      // throws a ClassCastException even if profile_image or a later view is also absent.
      ScrollView profileBaseLayout = (ScrollView) rootView;

      id = R.id.profile_image;
      AvatarView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.settings_account_email_edit;
      EditText settingsAccountEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountEmailEdit == null) {
        break missingId;
      }

      id = R.id.settings_account_email_edit_layout;
      LinearLayout settingsAccountEmailEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountEmailEditLayout == null) {
        break missingId;
      }

      id = R.id.settings_account_email_edit_text;
      TextView settingsAccountEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountEmailEditText == null) {
        break missingId;
      }

      id = R.id.settings_account_name_edit;
      EditText settingsAccountNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountNameEdit == null) {
        break missingId;
      }

      id = R.id.settings_account_name_edit_layout;
      LinearLayout settingsAccountNameEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountNameEditLayout == null) {
        break missingId;
      }

      id = R.id.settings_account_name_edit_text;
      TextView settingsAccountNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountNameEditText == null) {
        break missingId;
      }

      id = R.id.settings_account_password;
      TextView settingsAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountPassword == null) {
        break missingId;
      }

      id = R.id.settings_account_reset_password;
      TextView settingsAccountResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountResetPassword == null) {
        break missingId;
      }

      id = R.id.settings_account_reset_password_layout;
      LinearLayout settingsAccountResetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountResetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.settings_delete_account;
      TextView settingsDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccount == null) {
        break missingId;
      }

      id = R.id.settings_delete_account_layout;
      LinearLayout settingsDeleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      TextView settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_logout_layout;
      LinearLayout settingsLogoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogoutLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so it and profileBaseLayout end
      // up as one reference.
      return new FragmentSettingsAccountBinding((ScrollView) rootView, changeProfileImage,
          groupsLayout, groupsRecycler, joinGroupButton, profileBaseLayout, profileImage,
          settingsAccountEmailEdit, settingsAccountEmailEditLayout, settingsAccountEmailEditText,
          settingsAccountNameEdit, settingsAccountNameEditLayout, settingsAccountNameEditText,
          settingsAccountPassword, settingsAccountResetPassword, settingsAccountResetPasswordLayout,
          settingsDeleteAccount, settingsDeleteAccountLayout, settingsLogout, settingsLogoutLayout);
    }
    // Only reached through a break; getResourceName gives the full name of the ID held in id,
    // which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
