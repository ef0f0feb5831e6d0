/*
 * Receives Parse pushes and lets the Parse receiver do its standard handling. It also tries to
 * read each payload as a glow event and hands it to MakeItGlowUseCase. It supplies the
 * notification channel, with a custom sound, and the small icon that the base receiver uses for
 * notifications.
 */
package velnora.com.tellarix.hidrateandroid.parse

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.pushEvents.MakeItGlowEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.parse.ParsePushBroadcastReceiver::class)
class  PushBroadcastReceiver : Hilt_PushBroadcastReceiver() {

    @Inject
    lateinit var makeItGlowUseCase: MakeItGlowUseCase

    override fun onPushReceive(context: Context, intent: Intent) {
        try {
            // Caught separately so that a failure in the standard handling still lets the glow
            // step run.
            super.onPushReceive(context, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            //intent has full payload + message
            val s = intent.getStringExtra("com.parse.Data")
            if (s != null) {
                // Every payload is parsed as a glow event, whatever kind of push it is; a null
                // result skips the glow step, and parse failures are caught below.
                val moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<MakeItGlowEvent> =
                    moshi.adapter(MakeItGlowEvent::class.java)

                val event: MakeItGlowEvent? = jsonAdapter.fromJson(s)

                if (event != null) {
                    // The coroutine runs in its own scope, so onPushReceive returns before the
                    // glow commands finish; exceptions from the use case are caught inside it.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            makeItGlowUseCase.makeItGlowEventReceived(event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getNotificationChannel(context: Context, intent: Intent): NotificationChannel {
        val channel = NotificationChannel(
            "push_notifications",
            context.getString(R.string.push_notifications_channel_title),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        // The sound is the raw bottle_sync resource, addressed through an android.resource URI
        // built from the package name.
        val ringtoneUri =
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.bottle_sync)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        channel.setSound(ringtoneUri, audioAttributes)

        return channel
    }

    override fun getSmallIconId(context: Context, intent: Intent): Int {
        return R.drawable.ic_droplet
    }
}
