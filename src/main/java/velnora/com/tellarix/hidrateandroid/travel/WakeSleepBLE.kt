/*
 * Sends the current user's wake and sleep times to the device as one 9-byte write. The method
 * reads both stored times, keeps only their time of day, turns each into seconds since midnight,
 * and packs them as little-endian integers after a prefix byte. If no user is signed in, or either
 * time is missing, no write happens.
 */
package velnora.com.tellarix.hidrateandroid.travel

import com.polidea.rxandroidble2.RxBleConnection
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.Single
import org.joda.time.DateTime
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

object WakeSleepBLE {

    /**
     * This shares its UUID with the travel-mode characteristic. The 0xA0 prefix marks the payload
     * as a schedule.
     */
    private val TELINK_BLE_CHAR_WAKE_SLEEP =
        UUID.fromString("b44b03f0-b850-4090-86eb-72863fb3618d")

    /**
     * Reads the current user's wakeTime and sleepTime,
     * and writes them as seconds-of-day to the Wake/Sleep characteristic.
     *
     * Format (9 bytes):
     * - Byte 0: 0xA0 prefix
     * - Bytes 1-4: wake seconds-of-day (little-endian Int32)
     * - Bytes 5-8: sleep seconds-of-day (little-endian Int32)
     */
    fun writeWakeSleepSchedule(connection: RxBleConnection): Single<ByteArray> {
        val user = User.getCurrentUser()
        val wakeTime = user?.wakeTime
        val sleepTime = user?.sleepTime

        // With no user or no time, the method returns an already-succeeded empty result instead of
        // an error. Callers cannot tell this case from a write except by the empty array.
        if (wakeTime == null || sleepTime == null) {
            return Single.just(ByteArray(0))
        }

        // Extract date components from "now" so Joda DateTime has the right date.
        val now = Calendar.getInstance()

        // Only the time of day of each stored value is kept. The date fields are moved to today
        // while the hour, minute and second fields stay as they are in GMT.
        val sleepCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        sleepCal.time = sleepTime
        sleepCal.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR))
        sleepCal.set(Calendar.YEAR, now.get(Calendar.YEAR))
        sleepCal.set(Calendar.ERA, now.get(Calendar.ERA))

        val wakeCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        wakeCal.time = wakeTime
        wakeCal.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR))
        wakeCal.set(Calendar.YEAR, now.get(Calendar.YEAR))
        wakeCal.set(Calendar.ERA, now.get(Calendar.ERA))

        // Each DateTime keeps the calendar's GMT zone, so secondOfDay counts from GMT midnight.
        // For example, a stored time of 07:30 GMT gives 7*3600 + 30*60 = 27000.
        val sleepDateTime = DateTime(sleepCal)
        val wakeDateTime = DateTime(wakeCal)

        val sleepSecs = sleepDateTime.secondOfDay().get()
        val wakeSecs = wakeDateTime.secondOfDay().get()

        val data = ByteArray(9)
        data[0] = 0xA0.toByte()

        // Wake seconds-of-day (little-endian Int32 in bytes 1-4)
        putLe32(data, 1, wakeSecs)
        // Sleep seconds-of-day (little-endian Int32 in bytes 5-8)
        putLe32(data, 5, sleepSecs)

        return connection.writeCharacteristic(TELINK_BLE_CHAR_WAKE_SLEEP, data)
    }

    /**
     * Writes the four bytes from least to most significant, starting at offset, so the buffer
     * needs offset+4 bytes. For example, 27000 = 0x00006978 is written as 78 69 00 00.
     */
    private fun putLe32(buf: ByteArray, offset: Int, value: Int) {
        buf[offset] = (value and 0xFF).toByte()
        buf[offset + 1] = (value ushr 8 and 0xFF).toByte()
        buf[offset + 2] = (value ushr 16 and 0xFF).toByte()
        buf[offset + 3] = (value ushr 24 and 0xFF).toByte()
    }
}
