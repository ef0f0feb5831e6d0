/*
 * Shows a Compose-built dialog for a list of SoundItem values. The view returned on creation is a
 * ComposeView that renders AlertSoundItemsDialog within TellarixTheme, handing it this fragment,
 * the title, both callbacks and the items.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

import com.tellarix.networking.models.SoundItem

import velnora.com.design.theme.TellarixTheme

class ComposeAlertSoundItemsDialogFragment (
    val title: Int?,
    val positiveAction: ((i: Int) -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val items: List<SoundItem> = listOf()
): DialogFragment() {

    // Only the framework calls this, when it recreates a shown dialog after a rotation or a
    // process restore; that copy dismisses itself in onCreate, so these values are never drawn.
    constructor() : this(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreates has lost the caller's actions, so it closes itself.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireContext() throws unless the fragment is attached, which is the case while the
        // fragment manager is creating its view.
        return ComposeView(requireContext()).apply {

            setContent {

                TellarixTheme {
                    AlertSoundItemsDialog(
                        this@ComposeAlertSoundItemsDialogFragment,
                        title,
                        positiveAction,
                        negativeAction,
                        items = items
                    )
                }
            }
        }
    }
}
