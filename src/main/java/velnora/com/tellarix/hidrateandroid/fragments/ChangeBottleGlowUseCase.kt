/*
 * Sends a chosen glow to each connected bottle that matches a stored bottle by serial number.
 * changeBottleGlow packs the glow's two colors into 16-bit values and hands them to makeItGlow.
 * makeItGlow loads the stored bottles on the IO scheduler and pairs each connected device with a
 * stored bottle. For each pair it writes the glow into that bottle's settings and saves it, then
 * sends a strobe command suited to the connection type. The suspend call returns when the
 * resulting Single finishes.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import android.app.Application
import android.graphics.Color
import com.tellarix.networking.models.glowStudio.GlowBody
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.TellarixDatabase
import com.polidea.rxandroidble2.RxBleConnection
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.api.models.BottleSettings
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails.BottlesViewModel
import velnora.com.tellarix.hidrateandroid.models.Lights
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt
import kotlinx.coroutines.rx2.await

@Singleton
class ChangeBottleGlowUseCase @Inject constructor(
    private var connectionManager: RxBLEBottleConnectionManager,
    var bottleRepository: BottleRepository,
    var tellarixDatabase: TellarixDatabase,
    var genericConfigCheck: GenericConfigCheck,
    var application: Application
) {

    /**
     * Only colorA gets the small-value offset in getShortColor; colorB is packed plainly. Any
     * error from the repository, database or BLE calls surfaces here as an exception from await.
     */
    suspend fun changeBottleGlow(glow: GlowBody) {
                val makeGlowCompletable = makeItGlow(
                    glow,
                    getShortColor(
                        glow.content.colorA,
                        true
                    ),
                    getShortColor(
                        glow.content.colorB,
                        false
                    )
                )
                makeGlowCompletable.subscribeOn(Schedulers.io()).await()
    }

    private fun makeItGlow(glow: GlowBody, startColor: Short, endColor: Short): Single<Unit> {
        return bottleRepository.getBottles().subscribeOn(Schedulers.io())
            .map { bottles ->
                val bottlesConnections = mutableListOf<Pair<TellarixBottle, RxBLEDeviceConnection>>()
                // Reads the device list from the manager class itself, not from the injected
                // instance, and skips null entries and devices not in the CONNECTED state.
                for (connection in RxBLEBottleConnectionManager.connectedDevices) {
                    if (connection != null && connection.device.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED
                    ) {
                        // Removes every "h2o" from the lowercased device name, so a name of
                        // "H2O1234AB" becomes "1234ab".
                        val cachedSerial = connection.device.name!!.lowercase(Locale.getDefault())
                            .replace("h2o", "")
                        var matchedBottle: TellarixBottle? = null
                        for (bottle in bottles) {
                            // Matching uses contains, so the first stored bottle whose lowercased
                            // serial holds the trimmed device name wins, and later matches are
                            // ignored.
                            if (bottle.serialNumber.lowercase(Locale.getDefault())
                                    .contains(cachedSerial)
                            ) {
                                matchedBottle = bottle
                                break
                            }
                        }
                        // Connected devices with no matching stored bottle are left out and get no
                        // glow command.
                        if (matchedBottle != null) {
                            bottlesConnections.add(Pair(matchedBottle, connection))
                            val settings: BottleSettings =
                                GlowReminderViewModel.getBottleSettings(
                                    matchedBottle
                                )
                            // Copies the existing settings with only the glow field replaced by
                            // this glow's name and two colors. The other settings are kept before
                            // the result is stored back on the bottle.
                            matchedBottle.bottleSettings = GlowReminderViewModel.getBottleSettingsJson(
                                settings.copy(
                                    glow = BottlesViewModel.GlowCache(
                                        glow.name,
                                        glow.content.colorA,
                                        glow.content.colorB
                                    )
                                )
                            )
                            // also save to db
                            tellarixDatabase.bottleDao().updateBottle(matchedBottle)
                        }
                    }
                }
                // The list holds one pair per matched device and feeds the second map, which sends
                // the commands.
                bottlesConnections
            }.map { bottleConnectionList ->
                for ((first, second) in bottleConnectionList) {
                    val bottle: TellarixBottle = first
                    val connection = second
                    // Nordic connections get only the connection, while the other path also
                    // receives the bottle. Both use the same colors, the FiveStrobeAll pattern and
                    // false.
                    if (connection.isNordic) {
                        connectionManager.makeNordicBottleGlow(
                            connection,
                            startColor,
                            endColor,
                            Lights.FiveStrobeAll,
                            false
                        )
                    } else {

                        connectionManager.makeOtherBottleGlow(
                            bottle,
                            connection,
                            startColor,
                            endColor,
                            Lights.FiveStrobeAll,
                            false
                        )
                    }
                }
                // Emits Unit after a glow method has been called for every pair; an empty pair
                // list still emits Unit.
                Unit
            }
    }

    // Packs the color into RGB565
    private fun getShortColor(color: Int, specialColorOneOffset: Boolean): Short {
        // Takes the 0–255 red, green and blue channels of the ARGB int. Alpha is ignored.
        val red: Int = Color.red(color)
        val green: Int = Color.green(color)
        val blue: Int = Color.blue(color)

        // Scales the channels to 5, 6 and 5 bits. For 0xFFFF8000, red 255 gives 31 << 11 = 63488,
        // green 128 gives round(31.62) = 32 << 5 = 1024, and blue 0 gives 0, for a total of 64512.
        val r = (red / 255f * 31).roundToInt() shl 11
        val g = (green / 255f * 63f).roundToInt() shl 5
        val b = (blue / 255f * 31f).roundToInt()

        var result = r + g + b
        // Only colors from 0 to 6, which have zero alpha, take this branch. For color 3, blue
        // rounds to 0, so the result is 0 + 7 = 7.
        if (specialColorOneOffset && color >= 0 && color < 7) {
            result += 7
        }


        // Keeps the low 16 bits, so sums above 32767 turn negative: 64512 becomes -1024.
        return result.toShort()}
}
