/*
 * Turns a bottle serial number into tap-to-track parameters. A bottle the repository returns is
 * passed on with newBottle=false. When the lookup fails with EmptyResultSetException, a fresh
 * bottle for the current user is built and flagged as new. handleIncomingIntent only delegates to
 * bottleExists, and nothing runs until the returned Single is subscribed.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

import androidx.room.EmptyResultSetException
import com.tellarix.persistence.BottleRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import velnora.com.tellarix.hidrateandroid.parse.BottleKind
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottleAttribute
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.Single
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BottleExistUseCase @Inject constructor(private val bottleRepository: BottleRepository, private val user: User) {

    /**
     * Used only to serialize the attributes JSON string stored on a bottle built for an unknown
     * serial.
     */
    private var jsonAdapter: JsonAdapter<TellarixBottleAttribute> = Moshi.Builder().build().adapter(TellarixBottleAttribute::class.java)

    fun handleIncomingIntent(serialNumber: String): Single<TapToTrackParams> {
        return bottleExists(serialNumber)
    }

    private fun bottleExists(serialNumber: String): Single<TapToTrackParams> {
        // Any error from the lookup, not just a missing row, reaches onErrorReturn below.
        return bottleRepository.bottleExists(serialNumber)
            .flatMap { Single.just(TapToTrackParams(false, it)) }
            .onErrorReturn {
                // Only the empty-result case becomes a new bottle; every other error is rethrown
                // so the Single still fails with it.
                if (it is EmptyResultSetException) {
                    //In case the bottle we are connecting with is not in our Database
                    TapToTrackParams(true,
                        TellarixBottle().apply {
                            this.serialNumber = serialNumber
                            this.userId = user.userId
                            this.lastSynced = Calendar.getInstance().time
                            this.firmwareBootloaderVersion = 20
                            this.firmwareMinorVersion = 1
                            // Attributes are kept as a JSON string, built here from 1 and
                            // BottleKind.NFC's kind and id.
                            this.attributes = jsonAdapter.toJson(TellarixBottleAttribute(1, BottleKind.NFC.kind, BottleKind.NFC.id))
                        }
                    )
                } else {
                    throw it
                }
            }
    }
}
