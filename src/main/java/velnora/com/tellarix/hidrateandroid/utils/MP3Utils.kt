/*
 * Plays a single audio stream from a URL, replacing any sound that is still playing. The object
 * holds at most one MediaPlayer. Each new call stops and releases the previous player. Each player
 * releases itself and clears the shared field when it finishes or fails.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.media.AudioAttributes
import android.media.MediaPlayer

object MP3Utils {

    private var mediaPlayer: MediaPlayer? = null

    fun playSoundFromUrl(url: String) {
        // The old player is freed before a new one is made, so two sounds never overlap.
        mediaPlayer?.stop()
        mediaPlayer?.release()

        val player = MediaPlayer()
        try {
            player.apply {
                setVolume(0.5f, 0.5f)
                setDataSource(url)
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                // prepareAsync returns at once, so playback starts only from this callback once
                // buffering is done.
                setOnPreparedListener { start() }
                setOnCompletionListener {
                    release()
                    mediaPlayer = null
                }
                // Returning true marks the error as handled, so the completion listener does not
                // also run and release the player a second time.
                setOnErrorListener { _, _, _ ->
                    release()
                    mediaPlayer = null
                    true
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            player.release()
            mediaPlayer = null
            return
        }
        mediaPlayer = player
    }
}
