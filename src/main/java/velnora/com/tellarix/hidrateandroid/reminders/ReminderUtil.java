/*
 * Loads reminders from the reminders.json asset and narrows them to those the current user has not
 * suppressed. getRemindersFromFile reads the asset into a buffer, decodes it as UTF-8 and parses
 * it with Gson into a list of Reminder, returning null on IOException. filterReminderList drops
 * every reminder that has any suppressed type, and returns the input list itself when there is
 * nothing to filter.
 */
package velnora.com.tellarix.hidrateandroid.reminders;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import velnora.com.tellarix.hidrateandroid.parse.User;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReminderUtil {

    public static List<Reminder> getRemindersFromFile(Context context) {
        String json;
        List<Reminder> reminderList;
        try {
            InputStream is = context.getAssets().open("reminders.json");

            // Sizes the buffer from available(), so the whole asset is read in a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            // The anonymous TypeToken subclass keeps the List<Reminder> element type that erasure
            // would lose, so Gson builds Reminder objects rather than maps.
            Type collectionType = new TypeToken<List<Reminder>>(){}.getType();

            reminderList = new Gson().fromJson(json, collectionType);

        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e("TELLARIX_REMINDERS", "Failed to parse reminder json");
            return null;
        }

        return reminderList;
    }

    public static List<Reminder> filterReminderList(List<Reminder> allReminderList) {
        Log.d("TELLARIX_REMINDERS", "Total reminders: " + allReminderList.size());

        // With no user, a null list or an empty list, the original list is returned unchanged
        // rather than copied.
        if(User.getCurrentUser() != null && User.getCurrentUser().getSuppressedNotificationTypes() != null) {
            List<String> suppressedTypeList = User.getCurrentUser().getSuppressedNotificationTypes();
            if (suppressedTypeList.size() > 0) {
                List<Reminder> filteredReminderList = new ArrayList<>();

                for(Reminder reminder: allReminderList) {
                    boolean removeIt = false;
                    // Reminders with no types are never removed. Example: types [quote, silly]
                    // with suppressed [silly] are dropped at the first match, while types [trophy]
                    // are kept.
                    if(reminder.getTypes().size() > 0) {
                        for(String type: suppressedTypeList) {
                            if(reminder.getTypes().contains(type)) {
                                removeIt = true;
                                Log.d("TELLARIX_REMINDERS", "Suppressed reminder: type: " + type + " text: " + reminder.getText());
                                break;
                            }
                        }
                    }

                    if(!removeIt) {
                        filteredReminderList.add(reminder);
                    }
                }

                Log.d("TELLARIX_REMINDERS", "Filtered reminders: " + filteredReminderList.size());
                return filteredReminderList;
            }
        }

        return allReminderList;
    }
}
