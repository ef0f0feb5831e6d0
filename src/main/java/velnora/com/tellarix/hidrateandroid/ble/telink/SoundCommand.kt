/*
 * Names command codes, each carried as a single signed byte value.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

enum class SoundCommand(val value: Byte) {
    SET_VOLUME(0x94.toByte()),
    PLAY_BUZZER(0x98.toByte()),
    PLAY_SOUND(0x99.toByte()),
    START(0x01),
    STOP(0x02)
}
