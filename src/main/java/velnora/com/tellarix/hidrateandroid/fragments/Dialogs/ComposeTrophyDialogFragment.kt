/*
 * Shows a trophy in a dialog whose body is built with Jetpack Compose: the fragment's view is a
 * ComposeView that renders TrophyDialog from the values given to the constructor.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.tellarix.networking.models.awards.ParseTrophy

/**
 * The trophy, share flag, button text resource id and optional action are constructor properties,
 * and onCreateView reads them each time it builds the content.
 */
class ComposeTrophyDialogFragment(
    val trophy: ParseTrophy,
    val isSharable: Boolean,
    val positiveButtonText: Int,
    val positiveAction: (() -> Unit)? = null
) : DialogFragment() {

    // Only the framework calls this, when it recreates a shown dialog after a rotation or a
    // process restore; that copy dismisses itself in onCreate, so these values are never drawn.
    constructor() : this(ParseTrophy(null, null, null, null, null, null, "", 0), false, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreates has lost the caller's action, so it closes itself.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Passes this fragment along with the constructor values, so the composable has
                // the hosting dialog at hand.
                TrophyDialog(
                    fragment = this@ComposeTrophyDialogFragment,
                    trophy = trophy,
                    isSharable = isSharable,
                    positiveButton = positiveButtonText,
                    positiveAction = positiveAction
                )
            }
        }
    }
}
