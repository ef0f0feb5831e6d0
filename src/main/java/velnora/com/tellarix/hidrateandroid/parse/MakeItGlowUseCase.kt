/*
 * Sends a glow command to every connected bottle the user owns when a push event arrives. The
 * event's group filter is checked first. The hex start and end colors are then packed into 16-bit
 * 5-6-5 values, and makeItGlow pairs live BLE connections with stored bottles before it sends one
 * strobe command per bottle. The work runs as an RxJava Single on the IO scheduler and is awaited,
 * so the caller resumes only after every command call returns or an error is thrown.
 */
package velnora.com.tellarix.hidrateandroid.parse

import android.graphics.Color
import com.tellarix.persistence.BottleRepository
import com.polidea.rxandroidble2.RxBleConnection
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.pushEvents.MakeItGlowEvent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.rx2.await
import kotlin.math.roundToInt

@Singleton
class MakeItGlowUseCase @Inject constructor(
   private val connectionManager: RxBLEBottleConnectionManager,
   var bottleRepository: BottleRepository,
   var genericConfigCheck: GenericConfigCheck,
) {
   suspend fun makeItGlowEventReceived(event: MakeItGlowEvent) {
      val groupId = event.groupId

      // A null group id means the event is processed for everyone; a non-null one is processed
      // only if the user is in that group.
      if (groupId != null) {
         if (!genericConfigCheck.isInGroup(groupId)) {
            return // not in the correct group so don't process
         }
      }

      // A missing color defaults to white. A malformed one (anything but six hex digits after an
      // optional #) falls back to Color.WHITE.
      val startColorInt = hexToRGB(event.startColor ?: "#FFFFFF") ?: Color.WHITE
      val startColor = getShortColor(startColorInt, true)

      val endColorInt = hexToRGB(event.endColor ?: "#FFFFFF") ?: Color.WHITE
      val endColor = getShortColor(endColorInt, false)

      makeItGlow(startColor, endColor)
         .subscribeOn(Schedulers.io())
         .await()
   }

   private fun makeItGlow(
      startColor: Short,
      endColor: Short
   ): Single<Unit> {
      return bottleRepository.getBottles()
         .subscribeOn(Schedulers.io()).map { bottles ->
            val bottleConnectionList = ArrayList<Pair<TellarixBottle, RxBLEDeviceConnection>>()

            // Only connected devices with a name are used. The name is lowercased and stripped of
            // "h2o", then matched as a substring of each stored bottle's lowercased serial number;
            // the first bottle that matches is taken, and a device with no match is skipped.
            for (c in RxBLEBottleConnectionManager.connectedDevices) {
               if (c != null && c.device.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED && c.device.name != null) {
                  val addr = c.device.name!!.lowercase(Locale.getDefault()).replace("h2o", "")
                  val bottle = bottles.firstOrNull { b ->
                     val mac = b.serialNumber.lowercase(Locale.getDefault())
                     mac.contains(addr)
                  }
                  if (bottle != null) {
                     bottleConnectionList.add(Pair(bottle, c))
                  }
               }
            }
            bottleConnectionList
         }.map { bottleConnectionList ->
            for ((bottle, connection) in bottleConnectionList) {
               // Nordic connections take a command without the bottle record, while the others
               // also get the matched bottle; the loop yields Unit, so the Single emits Unit.
               if (connection.isNordic()) {
                  connectionManager.makeNordicBottleGlow(
                     connection,
                     startColor, endColor,
                     Lights.FiveStrobeAll, true
                  )
               } else {
                  connectionManager.makeOtherBottleGlow(
                     bottle,
                     connection,
                     startColor, endColor,
                     Lights.FiveStrobeAll, true
                  )
               }
            }
         }
   }

   private fun hexToRGB(hexColor: String): Int? {
      val hexStr = hexColor.trimStart('#')

      if (hexStr.matches(Regex("^[A-Fa-f0-9]{6}$"))) {
         val red = hexStr.substring(0, 2).toInt(16)
         val green = hexStr.substring(2, 4).toInt(16)
         val blue = hexStr.substring(4, 6).toInt(16)

         // Pack the channels into a single RGB int
         val col = (red shl 16) or (green shl 8) or blue
         return col

      } else {
         return null
      }
   }

   private fun getShortColor(color: Int, specialColorOneOffset: Boolean): Short {
      // Scales each 0..255 channel to 5, 6 and 5 bits. For example, white gives r=31, g=63, b=31,
      // and after the 16-bit conversions the sum is -2048+2016+31 = -1, i.e. 0xFFFF.
      var r = ((Color.red(color) / 255.0f) * 31).roundToInt()
      var g = ((Color.green(color) / 255.0f) * 63).roundToInt()
      var b = ((Color.blue(color) / 255.0f) * 31).roundToInt()

      var c =
         (r shl 11).toShort() +
            (g shl 5).toShort() +
            b.toShort()

      // Special case for color values from 0 to 6:
      if (specialColorOneOffset && color >= 0 && color < 7) {
         c += 7
      }

      return c.toShort()
   }
}
