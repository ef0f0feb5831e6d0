package velnora.com.tellarix.hidrateandroid.reminders

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import velnora.com.tellarix.hidrateandroid.R

/**
 * Channel IDs persist on the device across app updates, so renaming a constant creates a new
 * channel and leaves the old one in system settings.
 */
object NotificationChannelHelper {
    const val REMINDER_CHANNEL_ID = "tellarix_notifications"
    const val SERVICE_CHANNEL_ID = "ongoing_notifications"
    const val LOW_BATTERY_CHANNEL_ID = "low_battery_notifications"

    /**
     * This URI is the channel sound on O and later and the notification sound before O, so
     * changing it affects both paths.
     */
    fun getNotificationSound(context: Context): Uri {
        return Uri.parse(
                "android.resource://" +
                        context.packageName + "/2131886086")
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createChannel(context: Context, channelId: String,
                      name: Int, importance: Int,
                      hasSound: Boolean) {
        val notificationManager = NotificationHelper.getNotificationManager(context)

        // from Android O on, the sound for the notification is set on the channel
        // instead of in the notification object
        val notificationChannel = NotificationChannel(channelId,
                context.getString(name), importance)

        if (hasSound) {
            notificationChannel.setSound(getNotificationSound(context),
                    AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
        }

        // If a channel with this ID already exists, its importance and sound stay as they were, so
        // changes here only reach fresh installs or a new ID.
        notificationManager.createNotificationChannel(notificationChannel)


    }

    //only call if Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    fun createChannel(context: Context, channelId: String) {
        // An ID not listed here creates nothing, and a later post to that channel has no channel
        // to use.
        when (channelId) {
            REMINDER_CHANNEL_ID ->
                //the importance level dictates whether the notification should
                //pop up on the screen of the user or not
                createChannel(context, channelId, R.string.channel_name_reminder,
                        NotificationManager.IMPORTANCE_DEFAULT, true)
            SERVICE_CHANNEL_ID ->
                //Persistent notifications, no sound
                createChannel(context, channelId, R.string.channel_name_debug,
                        NotificationManager.IMPORTANCE_DEFAULT, false)
            LOW_BATTERY_CHANNEL_ID ->
                //We want as soon as possible, use IMPORTANCE_HIGH
                createChannel(context, channelId, R.string.channel_name_low_battery,
                        NotificationManager.IMPORTANCE_HIGH, true)
        }
    }

    fun createAllChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The service channel is not created here; createServiceNotification creates it just
            // before its first post.
            val allChannels = listOf(REMINDER_CHANNEL_ID, LOW_BATTERY_CHANNEL_ID)
            allChannels.forEach { createChannel(context, it) }
        }
    }
}
