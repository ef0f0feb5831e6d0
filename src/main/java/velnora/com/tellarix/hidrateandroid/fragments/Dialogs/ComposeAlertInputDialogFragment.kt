/*
 * Shows a text-input alert inside a DialogFragment. onCreateView returns a ComposeView that wraps
 * AlertInputDialog in TellarixTheme and passes it this fragment and every constructor argument.
 * Unlike the plain alert, whose callbacks take no arguments, the positive callback here receives a
 * String.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.DialogFragment

import velnora.com.design.theme.TellarixTheme

/**
 * string is the starting text and defaults to empty. keyboardType and keyboardCapitalization have
 * no defaults, so every caller must supply them.
 */
class ComposeAlertInputDialogFragment(
    val title: Int?,
    val placeholder: Int?,
    val suffix: Int? = null,
    val string: String = "",
    val positiveButtonText: Int,
    val negativeButtonText: Int? = null,
    val positiveAction: ((String) -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val keyboardType: KeyboardType,
    val keyboardCapitalization: KeyboardCapitalization
) : DialogFragment() {

    // Only the framework calls this, when it recreates a shown dialog after a rotation or a
    // process restore; that copy dismisses itself in onCreate, so these values are never drawn.
    constructor() : this(null, null, positiveButtonText = 0, keyboardType = KeyboardType.Text, keyboardCapitalization = KeyboardCapitalization.None)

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
        return ComposeView(requireContext()).apply {
            setContent {
                // The content is wrapped in TellarixTheme here, whereas the plain alert fragment
                // calls AlertDialog without a theme wrapper.
                TellarixTheme {
                    AlertInputDialog(this@ComposeAlertInputDialogFragment, title, placeholder, suffix, string, positiveButtonText, negativeButtonText, positiveAction, negativeAction, keyboardType, keyboardCapitalization)
                }
            }
        }
    }
}
