/*
 * Shows one randomly chosen reminder from the filtered list in the reminders file. If the user has
 * pushNotificationAlways set, it always shows the reminder. Otherwise it loads today's day record
 * within ten seconds and reminds only when the intake expected by now exceeds what was drunk. Any
 * exception, including the timeout, asks WorkManager to retry.
 */
package velnora.com.tellarix.hidrateandroid.reminders

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.Util
import velnora.com.tellarix.hidrateandroid.views.RingWatchingLayout

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withTimeout

import timber.log.Timber

class ReminderWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    val tag = "TELLARIX_REMINDERS"


    override suspend fun doWork(): Result {
        Timber.tag(tag).d("Queued")
        return try {

            val user = User.getCurrentUser()
            val list = ReminderUtil.filterReminderList(ReminderUtil.getRemindersFromFile(applicationContext))
            if (list.isEmpty()) {
                return Result.success()
            }
            // random() cannot throw here because the empty case has already returned.
            val notification = list.random()

            //send message
            if (user?.pushNotificationAlways == true) {
                NotificationHelper.showReminder(applicationContext, notification.text)
                Timber.tag(tag).d("Success")
                return Result.success()
            } else {
                // Only remind when the user is behind the goal expected by now
                withTimeout(10000) {
                    // A null day or null goal ends the work as a success without a notification.
                    DataService.getTodaySingle(applicationContext, user).await()?.let { day ->
                        day.goal?.let { goal ->
                            val currentGoal = if (day.getHourlyGoalsObject(day.hourlyGoals)?.goals != null)
                                RingWatchingLayout.getCurrentGoalForDay(day)
                            else {
                                val getGoalPercentage = Util.getGoalPercentageForDay(day).toDouble()
                                (getGoalPercentage / 100 * goal.toFloat()).toFloat()
                            }

                            // With 800 expected and a totalAmount of 600, the reminder is shown;
                            // with 900 drunk, it is not.
                            if (currentGoal > day.totalAmount) {
                                NotificationHelper.showReminder(applicationContext, notification.text)
                                Timber.tag(tag).d("Success")
                            }
                        }
                    }
                }
            }
            Result.success()
        } catch (e: TimeoutCancellationException){
            // Timeouts and other errors are treated the same way, so the reminder is attempted
            // again later.
            Result.retry()
        }catch (e:Exception){
            Result.retry()
        }
    }
}
