/*
 * Volume levels whose byte follows the SET_VOLUME command byte in setVolume.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

enum class SoundVolume(val value: Byte) {
    LOW(0x01), MEDIUM(0x02), HIGH(0x03)
}
