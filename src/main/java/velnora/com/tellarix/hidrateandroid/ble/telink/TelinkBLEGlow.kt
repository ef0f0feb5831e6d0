/*
 * Chooses glow pattern text and transfers it to the bottle over BLE. getPattern picks the text.
 * Built-in ids return bundled content, other ids are looked up in the glow patterns cached in
 * shared preferences and downloaded, and anything unmatched falls back to blaze. The small or
 * large variant depends on whether the device bytes contain "Sensor-SM-V1". The text becomes a
 * protobuf Pattern: its size drives sendPacketCount, and its bytes are split by sendGlowPattern.
 * Both send functions rebuild the protobuf independently, so they only agree when given the same
 * pattern and text.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import android.content.Context

import com.tellarix.networking.models.glowStudio.GlowPatternResponse
import com.polidea.rxandroidble2.RxBleConnection
import com.squareup.moshi.Moshi

import velnora.com.tellarix.hidrateandroid.glowStudio.ui.Pattern
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil

import io.reactivex.Observable
import io.reactivex.Single

import java.util.UUID

import unnamed.PatternOuterClass

internal fun getGlowPattern(pattern: Pattern, patternContent: String): PatternOuterClass.Pattern {
    // If the transform returns null, the !! throws synchronously, before any Single exists for the
    // caller to observe.
    return transformTelinkGlowPattern(pattern, patternContent)!!
}

internal fun sendGlowPattern(
    pattern: Pattern, mtu: Int, connection: RxBleConnection, dataCharacteristic: UUID,
    patternContent: String
): Single<Unit> {
    val pattern = getGlowPattern(pattern, patternContent)

    // Each write carries mtu - 3 bytes, since the ATT write header takes 3. For example, mtu 23
    // gives 20-byte chunks. concatMap waits for each write before starting the next, so chunks
    // arrive in order.
    return Observable.fromIterable(pattern.toByteArray().toList().chunked(mtu - 3) { it.toByteArray() })
            .concatMap { connection.writeCharacteristic(dataCharacteristic, it).toObservable() }
            .ignoreElements()
            .toSingleDefault(Unit)
}

internal fun sendPacketCount(
    pattern: Pattern, connection: RxBleConnection, packetCharacteristic: UUID, mtu: Int, patternContent: String
): Single<ByteArray> {
    val pattern = getGlowPattern(pattern, patternContent)
    // Ceiling division gives the number of chunks sendGlowPattern will write. For example, 45
    // bytes at mtu 23 gives (45 + 19) / 20 = 3.
    return connection.writeCharacteristic(
        packetCharacteristic,
        byteArrayOf(((pattern.serializedSize + (mtu - 3) - 1) / (mtu - 3)).toByte())
    )
}

internal fun getPattern(
    context: Context,
    pattern: Pattern,
    isSmall: ByteArray,
): Single<String> {
    // The parameter holds raw device bytes, and this boolean shadows it from here on.
    val isSmall = String(isSmall).contains("Sensor-SM-V1")

    if (pattern.id == "blaze") {
        return Single.just(if (isSmall) getSmallBlaze() else getBigBlaze())
    }
    if (pattern.id == "spin") {
        return Single.just(if (isSmall) getSmallSpin() else getBigSpin())
    }
    if (pattern.id == "pulse") {
        return Single.just(if (isSmall) getSmallPulse() else getBigPulse())
    }
    if (pattern.id == "rainbow") {
        return Single.just(if (isSmall) getSmallRainbowGlow() else getBigRainbowGlow())
    }
    val glowPatternJson = SharedPreferencesUtil.getGlowPatterns(context)
    val moshi = Moshi.Builder().build()
    val response: GlowPatternResponse? = moshi.adapter(GlowPatternResponse::class.java).fromJson(glowPatternJson)
    // A null response or an unmatched id leaves glowPattern null, which selects the blaze fallback
    // below. Malformed cached JSON throws from fromJson instead.
    val glowPattern = response?.result?.find { it.objectId == pattern.id }
    return if (glowPattern != null) {
        val url = if (isSmall) glowPattern.smallPatternFile.url else glowPattern.largePatternFile.url
        fetchFileContent(url.toString())
    } else {
        Single.just(if (isSmall) getSmallBlaze() else getBigBlaze())
    }
}
