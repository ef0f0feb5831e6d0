/*
 * Binds a list of reminder category keys to rows, each holding a label and a switch, and lets the
 * user turn categories on or off. Each switch shows whether its category is absent from the
 * current user's suppressed notification types. Toggling a switch adds the category to that list
 * or removes it, then saves the user through DataService. ReminderUtil.filterReminderList reads
 * the same list, so these switches affect which reminders AlarmReceiver can pick.
 */
package velnora.com.tellarix.hidrateandroid.reminders;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;

import java.util.List;

public class ReminderCategoryAdapter extends RecyclerView.Adapter<ReminderCategoryAdapter.CategoryViewHolder> {

    private List<String> categories;
    private Context context;

    public ReminderCategoryAdapter(Context context, List<String> categories) {
        this.categories = categories;
        this.context = context;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row view to the parent
     * itself.
     */
    public velnora.com.tellarix.hidrateandroid.reminders.ReminderCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reminder_switch, parent, false);
        return new velnora.com.tellarix.hidrateandroid.reminders.ReminderCategoryAdapter.CategoryViewHolder(view);
    }

    public void onBindViewHolder(velnora.com.tellarix.hidrateandroid.reminders.ReminderCategoryAdapter.CategoryViewHolder holder, int position) {

        // Declared final so the listener created below can capture it.
        final String category = categories.get(position);

        String formattedCategory;
        // The three known keys get localized labels, and any other key is shown with its first
        // letter capitalised, so "water" becomes "Water". An empty key throws
        // StringIndexOutOfBoundsException at substring(0, 1).
        switch(category) {
            case "trophy":
                formattedCategory = context.getString(R.string.notification_type_tagged_trophy_label);
                break;
            case "quote":
                formattedCategory = context.getString(R.string.notification_type_tagged_quote_label);
                break;
            case "silly":
                formattedCategory = context.getString(R.string.notification_type_tagged_silly_label);
                break;
            default:
                formattedCategory = category.substring(0, 1).toUpperCase() + category.substring(1);
        }

        holder.category.setText(formattedCategory);

        // Setting a new listener replaces the one left on a recycled row, so a toggle always
        // writes this row's category. The listener is attached before setChecked below, so a bind
        // that changes the switch state also runs it, applying the same state again and saving the
        // user.
        holder.catSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                User user = User.getCurrentUser();

                // A checked switch means the category is allowed, so it is taken off the
                // suppressed list; unchecking adds it back.
                if(isChecked) {
                    user.removeSuppressedNotificationTypeFromList(category);
                }
                else {
                    user.addSuppressedNotificationTypeToList(category);
                }

                DataService.saveUser(context, user);
            }
        });

        List<String> suppressedTypeList = User.getCurrentUser().getSuppressedNotificationTypes();

        Log.d("TELLARIX_REMINDERS", "Suppressed types: " + suppressedTypeList);
        // A null list counts as nothing suppressed, so the switch starts on.
        if(suppressedTypeList != null) {
            holder.catSwitch.setChecked(!suppressedTypeList.contains(category));
        }else {
            holder.catSwitch.setChecked(true);
        }

        // When the user's locked flag is set, the row stays visible, but the switch cannot be
        // changed and the label is dimmed.
        if(User.getCurrentUser().getLockedFieldsValue()) {
            holder.catSwitch.setEnabled(false);
            holder.category.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_25_perc));
        }

    }

    public int getItemCount() {
        return categories.size();
    }

    /**
     * Looks up the label and switch once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public Switch catSwitch;
        public TextView category;

        public CategoryViewHolder(View view) {
            super(view);
            category = view.findViewById(R.id.categoryTextView);
            catSwitch = view.findViewById(R.id.categoryGlowSwitch);
        }
    }
}
