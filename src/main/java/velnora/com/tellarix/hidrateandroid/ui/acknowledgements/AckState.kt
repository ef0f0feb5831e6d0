/*
 * Models the acknowledgements screen as exactly one of loading, failed, or showing a list of
 * libraries.
 */
package velnora.com.tellarix.hidrateandroid.ui.acknowledgements

import com.mikepenz.aboutlibraries.entity.Library

sealed class AckState {
    object Loading : AckState()

    object Error : AckState()

    data class Content(
        val items: List<Library>,
    ) : AckState()
}
