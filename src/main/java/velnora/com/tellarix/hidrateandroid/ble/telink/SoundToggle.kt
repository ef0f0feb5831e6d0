/*
 * Single-byte toggle commands that toggleSound writes alone as the entire payload.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

enum class SoundToggle(val value: Byte) {
    ENABLE_SOUND_ON_SIP(-99),
    DISABLE_SOUND_ON_SIP(-100),
    ENABLE_SOUND_ON_GOAL(-98),
    DISABLE_SOUND_ON_GOAL(-97)
}
