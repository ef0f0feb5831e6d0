/*
 * Broadcast receiver that posts a notification which opens MainActivity when tapped, holding a
 * partial wake lock while it builds and posts it. SetAlarm schedules a one-shot broadcast with a
 * custom action string for three days later.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.PowerManager;

import androidx.legacy.content.WakefulBroadcastReceiver;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;

public class Alarm extends WakefulBroadcastReceiver {

    /**
     * Tag that names this wake lock to the system.
     */
    private final String WAVE_LOCK_TAG = "tellarix:alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Let's get a Wake Lock on the phone
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running even with the screen off, so the notification
        // is posted before the device can sleep again.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAVE_LOCK_TAG);
        wl.acquire();

        Intent startIntent = new Intent(context, MainActivity.class);
        // The request code is the current time cast to int, so each call creates a distinct
        // PendingIntent instead of matching an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(),
                startIntent,
                PendingIntent.FLAG_IMMUTABLE);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);

        Notification notification = new Notification.Builder(context)
                .setContentTitle("Time to Sync! \u2693\ufe0f")
                .setContentText("Open Tellarix or your water will be forgotten. \uD83D\uDE31")
                .setSmallIcon(R.drawable.ic_droplet)
                .setLargeIcon(icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is 0 on every call, so a new notification replaces any earlier one that is still
        // showing.
        notificationManager.notify(0, notification);

        //Release the Wake Lock
        wl.release();
    }

    /**
     * RTC_WAKEUP wakes the device at a wall-clock time. Calling this again with an equal
     * PendingIntent (same action, request code 0) replaces the earlier alarm rather than adding a
     * second one. The delay is 1000*60*60*24*3 = 259,200,000 ms.
     */
    public void SetAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent("velnora.com.tellarix.hidrateandroid.START_ALARM");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
        // fire three days from now
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 3, pi);
    }
}
