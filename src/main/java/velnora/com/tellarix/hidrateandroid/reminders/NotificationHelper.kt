/*
 * Posts the app's reminder, low-battery and ongoing service notifications, and schedules a
 * repeating elapsed-time broadcast to AlarmReceiver. Each public show method picks a path by API
 * level. On O and later it first makes sure the channel exists through NotificationChannelHelper,
 * then builds with NotificationCompat. Below O it builds a platform Notification and sets sound
 * and defaults on the object itself. Tapping opens MainActivity, or a given URL for low battery,
 * and each kind posts under a fixed id, so a new post replaces the one already shown.
 */
package velnora.com.tellarix.hidrateandroid.reminders

import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.SystemClock

import androidx.core.app.NotificationCompat

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.utils.FeatureEnablerUtil
import velnora.com.tellarix.hidrateandroid.utils.Strings

import kotlin.jvm.JvmStatic

object NotificationHelper {

    /**
     * Request codes that keep the RTC activity intent and the elapsed-alarm broadcast distinct
     * from the code-0 PendingIntents built below.
     */
    private var ALARM_TYPE_RTC = 100
    private var ALARM_TYPE_ELAPSED = 101
    /**
     * Notification ids. Posting again with the same id updates the existing notification instead
     * of adding another.
     */
    private var REMINDER_ID = 43330
    private var LOW_BATTERY_ID = 43220
    private var SERVICE_ID = 43110

    @JvmStatic
    fun scheduleRepeatingElapsedNotification(context: Context) {
        val notifyIntent = Intent(context, AlarmReceiver::class.java)

        // The fixed request code plus FLAG_UPDATE_CURRENT reuse one PendingIntent, so calling this
        // again replaces the earlier alarm rather than stacking a second one.
        val notifyPendingIntent = PendingIntent.getBroadcast(
                context, ALARM_TYPE_ELAPSED, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        // Get the AlarmManager Service
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // ELAPSED_REALTIME does not wake the device. The first fire is 15 minutes from now, then
        // roughly every 15 minutes, and the system may batch or shift the exact times.
        alarmManager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, notifyPendingIntent)
    }

    @JvmStatic
    fun showReminder(context: Context, message: String?) {
        // Channels only exist from O on, so the channel-based builder is used only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createReminderNotification(context, message,
                    NotificationChannelHelper.REMINDER_CHANNEL_ID,
                    REMINDER_ID, getReminderIntent(context))
        } else {
            createOldReminderNotification(context, message, getReminderIntent(context))
        }
    }

    @JvmStatic
    fun showLowBatteryReminder(context: Context, message: String?, url: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createReminderNotification(context, message,
                    NotificationChannelHelper.LOW_BATTERY_CHANNEL_ID, LOW_BATTERY_ID, getLowBatteryIntent(context, url))
        }
        else {
            createOldReminderNotification(context, message, getLowBatteryIntent(context, url))
        }
    }

    @JvmStatic
    fun showServiceNotification(context: Context, message: String) {
        // When the feature flag is off, nothing is posted and no channel is created.
        if (!FeatureEnablerUtil.isServiceStatusNotificationsEnabled) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createServiceNotification(context, message, getReminderIntent(context))
        }
        else {
            // Below O the tap intent is the RTC one, which reopens MainActivity with CLEAR_TOP.
            createOldServiceNotification(context, message, getRTCIntent(context))
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createReminderNotification(context: Context, message: String?,
                                           channelId: String, id: Int, contentIntent: PendingIntent) {

        // Runs before every post. Re-creating an existing channel id does not change its
        // importance or sound, so edits to those in NotificationChannelHelper don't reach installs
        // that already have the channel.
        NotificationChannelHelper.createChannel(context, channelId)

        // Get the notification manager
        val notifyManager = getNotificationManager(context)

        // The launcher icon is decoded on every call.
        val largeBitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)

        // Create the notification for >= O.
        val builder = NotificationCompat.Builder(context.applicationContext,
                NotificationChannelHelper.REMINDER_CHANNEL_ID)

        // The expanded view shows the full message, labelled with the reminder summary text.
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(message)
        bigText.setSummaryText(context.getString(R.string.reminder))

        // setChannelId overrides the channel given to the Builder, so low-battery posts land on
        // the low-battery channel.
        builder.setContentTitle(context.getString(R.string.app_name))
                .setLargeIcon(largeBitmap)
                .setSmallIcon(R.drawable.ic_droplet)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setStyle(bigText)
                .setChannelId(channelId)

        // The id decides which notification is replaced, for example LOW_BATTERY_ID for battery
        // alerts.
        notifyManager.notify(id, builder.build())
    }

    private fun createOldReminderNotification(context: Context,
                                              message: String?,
                                              contentIntent: PendingIntent) {
        val largeBitmap = BitmapFactory.decodeResource(
                context.resources, R.mipmap.ic_launcher)

        // Uses the platform builder on versions without channels.
        val notification = Notification.Builder(context)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_droplet)
                .setLargeIcon(largeBitmap)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true).build()

        //This is the sound
        notification.sound = NotificationChannelHelper.getNotificationSound(context)
        // Without channels, alert behaviour is set per notification, through the sound and these
        // default flags.
        notification.defaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS

        // Below O, low-battery messages also use REMINDER_ID, so they replace a shown reminder.
        getNotificationManager(context).notify(REMINDER_ID, notification)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createServiceNotification(context: Context, message: String,
                                          contentIntent: PendingIntent) {
        // The service channel is created without sound.
        NotificationChannelHelper.createChannel(context, NotificationChannelHelper.SERVICE_CHANNEL_ID)

        val notifyManager = getNotificationManager(context)

        // Create the notification for >= O.
        val builder = NotificationCompat.Builder(context.applicationContext,
                NotificationChannelHelper.SERVICE_CHANNEL_ID)

        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(message)

        // Ongoing keeps the notification from being swiped away. Only-alert-once lets later posts
        // under SERVICE_ID change the text without alerting again.
        builder.setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_droplet)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setStyle(bigText)
                .setSound(NotificationChannelHelper.getNotificationSound(context))
                .setChannelId(NotificationChannelHelper.SERVICE_CHANNEL_ID)

        notifyManager.notify(SERVICE_ID, builder.build())
    }

    private fun createOldServiceNotification(context: Context, message: String,
                                             contentIntent: PendingIntent) {

        //Sending a notification on older versions
        val notification = Notification.Builder(context)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_droplet)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true).build()

        // Uses the same id as the O path, so updates replace one persistent notification.
        getNotificationManager(context).notify(SERVICE_ID, notification)
    }

    private fun getReminderIntent(context: Context): PendingIntent {
        //Create the PendingIntent regardless of the version
        val intent = Intent(context.applicationContext, MainActivity::class.java)

        // Request code 0 with no update flag. The reminder and the low-battery fallback share this
        // PendingIntent.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getLowBatteryIntent(context: Context, batteryUrl: String?): PendingIntent {
        // A null or empty URL falls back to opening MainActivity. Otherwise the URL is opened with
        // ACTION_VIEW, for example a web link in a browser.
        return if (!Strings.isEmpty(batteryUrl)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(batteryUrl)
            // The action and data differ from the MainActivity intent, so this is a separate
            // PendingIntent despite also using code 0.
            PendingIntent.getActivity(context.applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            getReminderIntent(context)
        }
    }

    private fun getRTCIntent(context: Context): PendingIntent {
        //Create the PendingIntent regardless of the version
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP brings an existing MainActivity forward and closes the activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // ALARM_TYPE_RTC keeps this apart from the code-0 MainActivity intent, and
        // FLAG_UPDATE_CURRENT refreshes its extras on reuse.
        return PendingIntent.getActivity(context, ALARM_TYPE_RTC,
                intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Public because NotificationChannelHelper also uses it to register channels.
     */
    fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }


}
