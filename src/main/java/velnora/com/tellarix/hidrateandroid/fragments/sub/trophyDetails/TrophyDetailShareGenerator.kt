/*
 * Builds a signed share link for a trophy. It reads a base URL and a signing key from remote Parse
 * config, and signs "v1.<userId>.<trophyId>" with HMAC-SHA256. The base64url payload and signature
 * are then appended to the base URL as one path segment, joined by a dot.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails

import android.net.Uri
import android.util.Base64
import com.parse.ParseConfig
import velnora.com.tellarix.hidrateandroid.parse.User
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrophyDetailShareGenerator @Inject constructor(
    private val parseConfig: ParseConfig,
    private val user: User,
) {
    /**
     * Example: userId u1 and trophyId t9 give params "v1.u1.t9", and the segment becomes
     * base64url("v1.u1.t9") + "." + base64url(hmac). Returns null if either config key is absent.
     */
    fun generateTrophyShareUrl(trophyId: String): Uri? {
        val baseUrl = parseConfig.getString(TROPHY_SHARE_URL_KEY, DEFAULT_VALUE)
        val secret = parseConfig.getString(TROPHY_SIGN_URL_KEY, DEFAULT_VALUE)

        if (baseUrl == DEFAULT_VALUE || secret == DEFAULT_VALUE) return null

        val params = "v1.${user.userId}.${trophyId}"
        val digest = calculateHmacSha256(secret.toByteArray(), params.toByteArray())
        // URL_SAFE swaps + and / for - and _, and NO_WRAP suppresses line breaks, so the text can
        // be appended as an already-encoded path.
        val encodedParams = Base64.encodeToString(params.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        val signature = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP)

        return Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath("${encodedParams}.${signature}")
            .build()
    }

    /**
     * Any JCA failure is rethrown unchecked, so generateTrophyShareUrl throws rather than
     * returning null.
     */
    private fun calculateHmacSha256(secretKey: ByteArray, message: ByteArray): ByteArray {
        val hmacSha256 = "HmacSHA256"
        return try {
            val mac = Mac.getInstance(hmacSha256)
            val secretKeySpec = SecretKeySpec(secretKey, hmacSha256)
            mac.init(secretKeySpec)
            mac.doFinal(message)
        } catch (e: Exception) {
            throw RuntimeException("Failed to calculate hmac-sha256", e)
        }
    }
}

/**
 * Fallback passed to getString for missing keys; a config value literally equal to it is also
 * treated as missing.
 */
private const val DEFAULT_VALUE: String = "default"
private const val TROPHY_SHARE_URL_KEY: String = "trophyShareUrl"
private const val TROPHY_SIGN_URL_KEY: String = "trophySign"
