package velnora.com.tellarix.hidrateandroid.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

object ReminderScheduler {
    /**
     * This formatter is shared, and calculateReminderTimes sets it to GMT before each use.
     */
    private var timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

	/**
	 * Each request code has its own daily repeating alarm, and scheduling the same code again
	 * replaces that alarm.
	 */
	private fun scheduleRepeatingRTCNotification(context: Context, code: Int, calendar: Calendar) {
		val notifyIntent = Intent(context, AlarmReceiver::class.java)

		val notifyPendingIntent = PendingIntent.getBroadcast(context,
				code, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

		// Get the AlarmManager Service
		val alarmManager = context.getSystemService(
				Context.ALARM_SERVICE) as android.app.AlarmManager

		// Get the alarmManager to wake up the device
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
				AlarmManager.INTERVAL_DAY, notifyPendingIntent) //one day
	}

    /**
     * This reschedules every reminder and cancels codes that are no longer used; it returns early
     * with no changes when there is no user or no wake or sleep time.
     */
    @JvmStatic
    fun calculateReminderTimes(context: Context, notificationCount: Int) {
		if (User.getCurrentUser() == null) {
			return
		}

		val user = User.getCurrentUser()

        if (user?.wakeTime == null) {
            return
        }

        if (user.sleepTime == null) {
            return
        }

        //Get the date that the user put in for their sleepTime
        timeFormat.timeZone = TimeZone.getTimeZone("GMT")

        // Formatting in GMT takes the hour and minute from the stored value's GMT clock, not from
        // the device zone.
        val wakeDate = DateTimeUtils.parseTime(
				timeFormat.format(user.wakeTime as Date))
		val sleepDate = DateTimeUtils.parseTime(
				timeFormat.format(user.sleepTime as Date))

		if (wakeDate != null && sleepDate != null) {
			val startCalendar = Calendar.getInstance()
            startCalendar.set(Calendar.HOUR_OF_DAY, wakeDate.hours)
            startCalendar.set(Calendar.MINUTE, wakeDate.minutes)
            startCalendar.set(Calendar.SECOND, 0)

			val wakeMinutes = (wakeDate.hours * 60) + wakeDate.minutes
            val sleepMinutes = (sleepDate.hours * 60) + sleepDate.minutes

            //In the simplest scenario, sleepMinutes is greater than wakeMinutes
            //Example 1: wake time - 7 am; sleep time - 10 pm
            //            start 7 am                  end 10 pm
            //--------------------------------------------------------->Time (GMT)
            val totalMinutesBetween: Int
            // Equal wake and sleep times take the else branch and cover the whole day, 1440
            // minutes.
            if (sleepMinutes > wakeMinutes) {
                totalMinutesBetween = sleepMinutes - wakeMinutes
            } else {
                //Example 3: wake time - 10 pm; sleep time 7 am
                //                end 7 am                  start 10 pm
                //<---------------------------------------------------------Time (GMT)
                //Remember that it's GMT time - we don't care what time it is local
                //times in 12 hours are 7 am and 7 pm
                //GMT times in 12 hours are 7 am and 7 am
                val minutesToMidnight = 1440 - wakeMinutes

                //1440 = minutes in a day
                totalMinutesBetween = sleepMinutes + minutesToMidnight
            }

            //We are also sending the last notification, so we add a +1 for the count
            //for the purposes of calculation
            val finalNotificationCount = notificationCount + 1
            // For example, wake at 7:00 (420) and sleep at 22:00 (1320) give 900 minutes. With a
            // count of 4 that is 900 / 5 = 180, so reminders fall at 10:00, 13:00, 16:00 and
            // 19:00. A count of -1 divides by zero.
            val minutesBetween = totalMinutesBetween / finalNotificationCount

            // This starts as all codes 238 to 247, and every code scheduled below is removed from
            // it.
            val toRemove = ArrayList<Int>()
            //maximum number of 10 reminders
            //a java loop is of the format: for (var i = 0; i < a; i++)
            //an IntRange is of this format: for (var i in 0..a - 1)
            (1 until 11).mapTo(toRemove) { it + 237 }

            // This starts at 1, so no reminder falls on the wake time itself. A count of 0
            // schedules nothing and cancels every code.
            for (i in 1 until finalNotificationCount) {
				val calendar = Calendar.getInstance()
                calendar.time = startCalendar.time
                // A time that has already passed today moves one day ahead.
                calendar.add(Calendar.MINUTE, minutesBetween * i)

				//Check if calendar time has already passed
				if (DateTimeUtils.isDateInThePast(calendar.time)) {
					//Add 1 day to calendar
                    calendar.add(Calendar.HOUR, 24)
                }

				val code = i + 237
				toRemove.remove(code)
				scheduleRepeatingRTCNotification(context, code, calendar)
			}

            // Codes left from a larger earlier count are cancelled, so lowering the count stops
            // the extra alarms.
            cancelAlarms(context, toRemove)
		}
	}

	private fun cancelAlarms(context: Context,
							 unusedAlarms: List<Int>) {
		try {
			val alarmManager = context.getSystemService(
					Context.ALARM_SERVICE) as android.app.AlarmManager

			for (number in unusedAlarms) {
				val intent = Intent(context, AlarmReceiver::class.java)

				// Cancelling matches on the request code and the AlarmReceiver target, which is
				// the same pairing used to schedule.
				val pendingIntent = PendingIntent.getBroadcast(context,
						number, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

				if (pendingIntent != null) {
					alarmManager.cancel(pendingIntent)
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
