/*
 * Turns an alarm broadcast into a possible reminder notification. Reminders come from the bundled
 * asset through ReminderUtil, minus those whose types the current user has suppressed, and one is
 * picked at random. If the user has push notifications set to always, it is shown at once.
 * Otherwise today's record is fetched through DataService, and the reminder is shown only if
 * intake is below the expected share of the goal.
 */
package velnora.com.tellarix.hidrateandroid.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.parse.DataCallback;
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.Util;

import java.util.List;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Holds the chosen reminder in a field because the DataService callback below reads it when it
     * runs.
     */
    private Reminder reminder;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d("TELLARIX_REMINDERS", "Received alarm intent");
        // A missing user is only logged here; the method goes on, and the checks further down test
        // the user again.
        if(User.getCurrentUser() == null) {
            Log.d("TELLARIX_REMINDERS", "User == null");
        }
        List<Reminder> reminderList = ReminderUtil.getRemindersFromFile(context);
        if(reminderList != null && reminderList.size() > 0) {
            reminderList = ReminderUtil.filterReminderList(reminderList);
            if(reminderList.size() > 0) {
                Random random = new Random();
                reminder = reminderList.get(0);
                // With one candidate the draw is skipped; with three, nextInt(3) gives index 0, 1
                // or 2 with equal chance.
                if(reminderList.size() > 1) {
                    reminder = reminderList.get(random.nextInt(reminderList.size()));
                }

                if(User.getCurrentUser() != null && User.getCurrentUser().getPushNotificationAlways()) {
                    NotificationHelper.showReminder(context, reminder.getText());
                }
                else {
                    DataService.getToday(context, User.getCurrentUser(), new DataCallback<TellarixDay>() {
                        @Override
                        public void onSuccess(TellarixDay day) {
                            if (day != null) {
                                // Converts the percentage to a fraction, so 50 becomes 0.5.
                                double percentOfGoal = ((double)Util.getGoalPercentageForDay(day))/100.0;

                                if(day.getGoal() != null) {
                                    Log.d("TELLARIX_REMINDERS", "Retrieved day. Goal: " + day.getGoal() + " Percent: " + percentOfGoal + " Goal Percent: " + (day.getGoal().floatValue() * percentOfGoal) + " Total Amount: " + day.getTotalAmount());
                                    // Example: a goal of 2000 at 0.5 gives a target of 1000, so a
                                    // total of 800 shows the reminder and 1200 does not. A null
                                    // day or a null goal shows nothing.
                                    if ((day.getGoal().floatValue() * percentOfGoal) > day.getTotalAmount()) {
                                        NotificationHelper.showReminder(context, reminder.getText());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(ParseException e) {
                            Log.e("TELLARIX_REMINDERS", "Retrieving today failed.");
                        }
                    });
                }
            }
        }
    }
}
