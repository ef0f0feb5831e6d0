/*
 * Shows an alert dialog inside a DialogFragment. onCreateView returns a ComposeView whose content
 * calls AlertDialog with this fragment and every constructor argument, which lets the composable
 * code reach the fragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

/**
 * The title and body each take either a resource id or a plain string, and all of them are
 * optional. Only the positive button label is required.
 */
class ComposeAlertDialogFragment(
    val title: Int?,
    val titleString: String? = null,
    val stringId: Int? = null,
    val string: String? = null,
    val positiveButtonText: Int,
    val neutralButtonText: Int? = null,
    val negativeButtonText: Int? = null,
    val positiveAction: (() -> Unit)? = null,
    val neutralAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val cancelable: Boolean = true,
    val isCritical: Boolean = true
) : DialogFragment() {

    // Only the framework calls this, when it recreates a shown dialog after a rotation or a
    // process restore; that copy dismisses itself in onCreate, so these values are never drawn.
    constructor() : this(null, positiveButtonText = 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreates has lost the caller's actions, so it closes itself.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, but onCreateView runs only while
        // it is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AlertDialog(this@ComposeAlertDialogFragment, title, titleString, stringId, string, positiveButtonText, neutralButtonText, negativeButtonText, positiveAction, neutralAction, negativeAction, isCritical)
            }
        }
    }
}
