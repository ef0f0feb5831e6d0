/*
 * Stores enums in a Bundle as their ordinal, with -1 meaning null or absent, and the getters turn
 * any negative value into the default or null.
 */
package velnora.com.tellarix.hidrateandroid.extensions

import android.os.Bundle

inline fun <reified T : Enum<T>> Bundle.getEnum(key: String, default: T): T {
    val ordinal = getInt(key, -1)
    return if (ordinal >= 0) enumValues<T>()[ordinal] else default
}

inline fun <reified T : Enum<T>> Bundle.getEnumOrNull(key: String): T? {
    val ordinal = getInt(key, -1)
    return if (ordinal >= 0) enumValues<T>()[ordinal] else null
}

fun <T : Enum<T>> Bundle.putEnum(key: String, value: T?) {
    putInt(key, value?.ordinal ?: -1)
}
