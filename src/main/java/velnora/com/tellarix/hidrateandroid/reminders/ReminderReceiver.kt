/*
 * Reacts to a reminder broadcast by queuing ReminderWorker as unique work that needs a network
 * connection. It then recomputes the next reminder times from the current user's notification
 * count.
 */
package velnora.com.tellarix.hidrateandroid.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import velnora.com.tellarix.hidrateandroid.parse.User

import timber.log.Timber

class ReminderReceiver : BroadcastReceiver() {

    val tag = "TELLARIX_REMINDERS"

    override fun onReceive(context: Context, intent: Intent?) {
        Timber.tag(tag).d("Received")

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val work = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
            .setConstraints(constraints)
            .addTag("reminder_worker")
            .build()

        // REPLACE cancels a still-pending earlier request under the same name, so bursts of
        // broadcasts leave at most one queued reminder.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "reminder_worker", ExistingWorkPolicy.REPLACE, work)

        // With no signed-in user, no further reminder times are scheduled.
        User.getCurrentUser()?.let {
            ReminderScheduler.calculateReminderTimes(context, it.appNotificationCount)
        }
    }
}
