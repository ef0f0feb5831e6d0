/*
 * Builds sound-related commands and writes them over BLE. Buzzer, play/stop, volume and toggle
 * commands are short byte arrays sent to one fixed command characteristic, and all but toggles
 * start with a SoundCommand byte. Custom sounds take a separate path. getSoundJson downloads the
 * JSON, and getCustomSound turns it into a protobuf Sound. sendPacketCount writes how many mtu - 3
 * byte chunks that protobuf needs to PACKET_CHARACTERISTIC, and sendPattern writes those chunks in
 * order to DATA_CHARACTERISTIC. Both sends parse the JSON separately, so they only agree when
 * given identical text and mtu.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.tellarix.networking.models.SoundItem
import com.polidea.rxandroidble2.RxBleConnection
import com.squareup.moshi.Moshi

import io.reactivex.Observable
import io.reactivex.Single

import java.util.UUID

import unnamed.SoundOuterClass

internal object TelinkBLESound {
    private const val PACKET_CHARACTERISTIC = "3BBD83F1-09BD-4B2D-A4E2-03E37694252B"
    private const val DATA_CHARACTERISTIC = "3BBD83F2-09BD-4B2D-A4E2-03E37694252B"

    /**
     * Maps a volume index to a [SoundVolume]; unknown indexes fall back to LOW.
     */
    fun indexToSoundVolume(index: Int): SoundVolume {
        return when (index) {
            0 -> SoundVolume.LOW
            1 -> SoundVolume.MEDIUM
            2 -> SoundVolume.HIGH
            else -> SoundVolume.LOW
        }
    }

    fun startBuzzer(connection: RxBleConnection, frequency: Int): Single<ByteArray> {
        var frequency = frequency
        if (frequency < 4000) { // min freq is 0x0FA0 so first send as 4000
            frequency = 4000
        }

        // The frequency goes out low byte first. For example, 4000 (0x0FA0) becomes 0xA0 then
        // 0x0F. Bits above the lowest 16 are dropped.
        val bytes = byteArrayOf(
            SoundCommand.PLAY_BUZZER.value, SoundCommand.START.value,
            (frequency and 255).toByte(), (frequency shr 8 and 255).toByte()
        )
        return connection.writeCharacteristic(UUID.fromString("b44b03f0-b850-4090-86eb-72863fb3618d"), bytes)
    }

    fun stopBuzzer(connection: RxBleConnection): Single<ByteArray> {
        // Keeps the same four-byte layout as startBuzzer, with fixed trailing bytes in place of a
        // frequency.
        val byteArray = byteArrayOf(
            SoundCommand.PLAY_BUZZER.value,
            SoundCommand.STOP.value,
            100.toByte(),
            0
        )
        return connection.writeCharacteristic(UUID.fromString("b44b03f0-b850-4090-86eb-72863fb3618d"), byteArray)
    }

    fun startSound(connection: RxBleConnection): Single<ByteArray> {
        val bytes = byteArrayOf(SoundCommand.PLAY_SOUND.value, SoundCommand.START.value)
        return connection.writeCharacteristic(UUID.fromString("b44b03f0-b850-4090-86eb-72863fb3618d"), bytes)
    }

    fun stopSound(connection: RxBleConnection): Single<ByteArray> {
        val bytes = byteArrayOf(SoundCommand.PLAY_SOUND.value, SoundCommand.STOP.value)
        return connection.writeCharacteristic(UUID.fromString("b44b03f0-b850-4090-86eb-72863fb3618d"), bytes)
    }

    fun sendPacketCount(json: String, connection: RxBleConnection, mtu: Int): Single<ByteArray> {
        // Only a JSON null reaches this fallback, which emits a zero byte without writing
        // anything. Empty or malformed text makes fromJson throw instead.
        val pattern = getCustomSound(json) ?: return Single.just(byteArrayOf(0))
        // Same ceiling count as the glow path. For example, 100 bytes at mtu 23 gives (100 + 19) /
        // 20 = 5 packets.
        return connection.writeCharacteristic(
            UUID.fromString(PACKET_CHARACTERISTIC),
            byteArrayOf(((pattern.serializedSize + (mtu - 3) - 1) / (mtu - 3)).toByte())
        )
    }

    fun sendPattern(json: String, connection: RxBleConnection, mtu: Int): Single<Unit> {
        val pattern = getCustomSound(json) ?: return Single.just(Unit)

        // Chunks are written one at a time in order, and the result completes with Unit only after
        // the last write succeeds.
        return Observable.fromIterable(
            pattern.toByteArray().toList().chunked(mtu - 3) { it.toByteArray() })
            .concatMap { connection.writeCharacteristic(UUID.fromString(DATA_CHARACTERISTIC), it).toObservable() }
            .ignoreElements()
            .toSingleDefault(Unit)
    }

    fun setVolume(connection: RxBleConnection, volume: SoundVolume): Single<ByteArray> {
        val bytes = byteArrayOf(SoundCommand.SET_VOLUME.value, volume.value)
        return connection.writeCharacteristic(UUID.fromString("b44b03f0-b850-4090-86eb-72863fb3618d"), bytes)
    }

    fun toggleSound(connection: RxBleConnection, toggle: SoundToggle): Single<ByteArray> {
        // Toggle commands are a lone byte with no SoundCommand prefix.
        val bytes = byteArrayOf(toggle.value)
        return connection.writeCharacteristic(UUID.fromString("b44b03f0-b850-4090-86eb-72863fb3618d"), bytes)
    }

    /**
     * Copies sequence and notes field by field into protobuf messages, preserving list order.
     * Sequence entries must carry both repeats and delay to get through the JSON parse.
     */
    private fun getCustomSound(json: String): SoundOuterClass.Sound? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(Sound::class.java)
        val sound: Sound = jsonAdapter.fromJson(json) ?: return null
        return SoundOuterClass.Sound.newBuilder()
            .addAllSequence(
                sound.sequence.map { entry ->
                    SoundOuterClass.SoundSequence.newBuilder()
                        .setDelay(entry.delay)
                        .setRepeats(entry.repeats)
                        .build()
                })
            .addAllNotes(
                sound.notes.map { entry ->
                    SoundOuterClass.Note.newBuilder()
                        .setNoteNumber(entry.noteNumber)
                        .setOffTicks(entry.offTicks)
                        .setOnTicks(entry.onTicks)
                        .build()
                })
            .build()
    }

    fun getSoundJson(soundItem: SoundItem): Single<String> {
        // A sound with no URL yields an empty string rather than an error. That string then fails
        // to parse if it is passed to the send functions.
        return soundItem.json.url?.let { fetchFileContent(it) } ?: Single.just("")
    }
}
