/*
 * Inflates or wraps the reminders settings layout and exposes its bed-time row, wake-up row and
 * two reminder sections as typed view fields. Both inflate overloads end in bind, which looks up
 * each required child by ID in a fixed order and builds the holder only if every one is found. The
 * first absent child stops the search and raises a NullPointerException naming that resource.
 * Fields are final and set once, and getRoot returns the outer LinearLayout that a caller puts on
 * screen.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentSettingsRemindersBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the given view to LinearLayout, so a layout whose top
     * element is another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView settingsPersonalInfoGotobedEdit;

    @NonNull
    public final LinearLayout settingsPersonalInfoGotobedLayout;

    @NonNull
    public final TextView settingsPersonalInfoGotobedText;

    @NonNull
    public final TextView settingsPersonalInfoWakeupEdit;

    @NonNull
    public final LinearLayout settingsPersonalInfoWakeupLayout;

    @NonNull
    public final TextView settingsPersonalInfoWakeupText;

    @NonNull
    public final LinearLayout settingsReminderAppReminders;

    @NonNull
    public final LinearLayout settingsReminderBottleGlowReminders;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentSettingsRemindersBinding(@NonNull LinearLayout rootView,
            @NonNull TextView settingsPersonalInfoGotobedEdit,
            @NonNull LinearLayout settingsPersonalInfoGotobedLayout,
            @NonNull TextView settingsPersonalInfoGotobedText,
            @NonNull TextView settingsPersonalInfoWakeupEdit,
            @NonNull LinearLayout settingsPersonalInfoWakeupLayout,
            @NonNull TextView settingsPersonalInfoWakeupText,
            @NonNull LinearLayout settingsReminderAppReminders,
            @NonNull LinearLayout settingsReminderBottleGlowReminders) {
        this.rootView = rootView;
        this.settingsPersonalInfoGotobedEdit = settingsPersonalInfoGotobedEdit;
        this.settingsPersonalInfoGotobedLayout = settingsPersonalInfoGotobedLayout;
        this.settingsPersonalInfoGotobedText = settingsPersonalInfoGotobedText;
        this.settingsPersonalInfoWakeupEdit = settingsPersonalInfoWakeupEdit;
        this.settingsPersonalInfoWakeupLayout = settingsPersonalInfoWakeupLayout;
        this.settingsPersonalInfoWakeupText = settingsPersonalInfoWakeupText;
        this.settingsReminderAppReminders = settingsReminderAppReminders;
        this.settingsReminderBottleGlowReminders = settingsReminderBottleGlowReminders;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsRemindersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container;
        // use the three-argument form when the result will sit in a known parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsRemindersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are generated for it; attaching is done
        // separately below so that bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_settings_reminders, parent, false);
        // When attachToParent is true the parent must be non-null, or addView is called on null
        // and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsRemindersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the ID currently being looked up, so after a break the code below knows
        // which view was missing. Example: if the wake-up edit view is absent, id equals
        // R.id.settings_personal_info_wakeup_edit at the break, and the lookups for the wake-up
        // layout, wake-up text and both reminder sections are never made.
        missingId: {
            id = R.id.settings_personal_info_gotobed_edit;
            // ViewBindings.findChildViewById searches only beneath rootView, not rootView itself,
            // and returns null when no descendant carries the ID.
            TextView settingsPersonalInfoGotobedEdit = ViewBindings.findChildViewById(rootView, id);
            if (settingsPersonalInfoGotobedEdit == null) {
                break missingId;
            }

            id = R.id.settings_personal_info_gotobed_layout;
            LinearLayout settingsPersonalInfoGotobedLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsPersonalInfoGotobedLayout == null) {
                break missingId;
            }

            id = R.id.settings_personal_info_gotobed_text;
            TextView settingsPersonalInfoGotobedText = ViewBindings.findChildViewById(rootView, id);
            if (settingsPersonalInfoGotobedText == null) {
                break missingId;
            }

            id = R.id.settings_personal_info_wakeup_edit;
            TextView settingsPersonalInfoWakeupEdit = ViewBindings.findChildViewById(rootView, id);
            if (settingsPersonalInfoWakeupEdit == null) {
                break missingId;
            }

            id = R.id.settings_personal_info_wakeup_layout;
            LinearLayout settingsPersonalInfoWakeupLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsPersonalInfoWakeupLayout == null) {
                break missingId;
            }

            id = R.id.settings_personal_info_wakeup_text;
            TextView settingsPersonalInfoWakeupText = ViewBindings.findChildViewById(rootView, id);
            if (settingsPersonalInfoWakeupText == null) {
                break missingId;
            }

            id = R.id.settings_reminder_app_reminders;
            LinearLayout settingsReminderAppReminders = ViewBindings.findChildViewById(rootView, id);
            if (settingsReminderAppReminders == null) {
                break missingId;
            }

            id = R.id.settings_reminder_bottle_glow_reminders;
            LinearLayout settingsReminderBottleGlowReminders = ViewBindings.findChildViewById(rootView, id);
            if (settingsReminderBottleGlowReminders == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded, so every constructor argument is
            // non-null.
            return new FragmentSettingsRemindersBinding((LinearLayout) rootView,
                    settingsPersonalInfoGotobedEdit, settingsPersonalInfoGotobedLayout,
                    settingsPersonalInfoGotobedText, settingsPersonalInfoWakeupEdit,
                    settingsPersonalInfoWakeupLayout, settingsPersonalInfoWakeupText,
                    settingsReminderAppReminders, settingsReminderBottleGlowReminders);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message; if the ID is unknown to these resources it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than by returning null, so callers never
        // hold a binding with empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
