/*
 * Formats a countdown given in seconds as prefixText followed by a colon-separated day, hour,
 * minute and second string. Leading zero units are dropped, and when no time is left only the
 * prefix is returned.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import java.time.Duration

object SharedChallengeDetails {
    fun getDisplayStringFromSeconds(secondsLeft: Long, prefixText: String) : String {
        // Each unit is what remains after subtracting the larger units: 93784 s gives 1d, 2h, 3m,
        // 4s, which formats as "1d:2h:3m:4s".
        val duration = Duration.ofSeconds(secondsLeft)
        val days = duration.toDays()
        val hours = duration.minusDays(days).toHours()
        val minutes = duration.minusDays(days).minusHours(hours).toMinutes()
        val seconds = duration.minusDays(days).minusHours(hours).minusMinutes(minutes).seconds
        // Only leading zero units are dropped and inner zeros stay, so 3600 s gives "1h:0m:0s".
        // Zero or negative input leaves every unit at zero or below, so the timer text is empty.
        val timerText =
                if (days > 0) {
                    "${days}d:${hours}h:${minutes}m:${seconds}s"
                } else if (hours > 0) {
                    "${hours}h:${minutes}m:${seconds}s"
                } else if (minutes > 0) {
                    "${minutes}m:${seconds}s"
                } else if (seconds > 0) {
                    "${seconds}s"
                } else {
                    ""
                }
        return prefixText + timerText
    }
}
