/*
 * Sound data: a list of sequence steps plus a list of notes.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sound(
    val sequence: List<SoundSequence>,
    val notes: List<Note>
)
