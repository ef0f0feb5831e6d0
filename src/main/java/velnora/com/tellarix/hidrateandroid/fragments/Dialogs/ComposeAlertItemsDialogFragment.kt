/*
 * Shows a dialog whose body is built in Compose. When the fragment creates its view, it returns a
 * ComposeView that renders AlertItemsDialog inside TellarixTheme, passing the fragment itself and
 * every value given to the constructor. The fragment never calls positiveAction or negativeAction
 * itself; they reach AlertItemsDialog unchanged.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

import velnora.com.design.theme.TellarixTheme

/**
 * items and descs default to empty lists, so a caller may give only a title; both lists are
 * forwarded as they are.
 */
class ComposeAlertItemsDialogFragment (
    val title: Int?,
    val positiveButtonText: Int? = null,
    val negativeButtonText: Int? = null,
    val positiveAction: ((i: Int) -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val items: List<String> = listOf(),
    val descs: List<String> = listOf()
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
        return ComposeView(requireContext()).apply {

            setContent {

                TellarixTheme {
                    AlertItemsDialog(
                        this@ComposeAlertItemsDialogFragment,
                        title,
                        positiveButtonText,
                        negativeButtonText,
                        positiveAction,
                        negativeAction,
                        items = items,
                        descs = descs
                    )
                }
            }
        }
    }
}
