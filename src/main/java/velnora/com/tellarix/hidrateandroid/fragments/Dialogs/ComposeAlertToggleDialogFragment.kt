/*
 * Hosts AlertToggleDialog in a ComposeView under TellarixTheme and forwards this fragment and every
 * constructor value to it. These values include the keyboard type and capitalization settings, and
 * a positiveAction that receives a String paired with an Int.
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

import kotlin.Pair

/**
 * positiveButtonText, keyboardType and keyboardCapitalization have no defaults and must always be
 * given; toggles defaults to a list of two empty strings.
 */
class ComposeAlertToggleDialogFragment (
    val title: Int?,
    val placeholder: Int? = null,
    val string: String = "",
    val positiveButtonText: Int,
    val negativeButtonText: Int? = null,
    val positiveAction: ((Pair<String, Int>) -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val keyboardType: KeyboardType,
    val keyboardCapitalization: KeyboardCapitalization,
    val toggles: List<String> = listOf("", "")
): DialogFragment() {

    // Only the framework calls this, when it recreates a shown dialog after a rotation or a
    // process restore; that copy dismisses itself in onCreate, so these values are never drawn.
    constructor() : this(null, positiveButtonText = 0, keyboardType = KeyboardType.Text, keyboardCapitalization = KeyboardCapitalization.None)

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
                    // string is passed by name, while the arguments after it are matched by
                    // position, which Kotlin accepts only while each stays in its declared slot;
                    // placeholder lands in defaultSelection.
                    AlertToggleDialog(
                        this@ComposeAlertToggleDialogFragment,
                        title,
                        placeholder,
                        editText = string,
                        positiveButtonText,
                        negativeButtonText,
                        positiveAction,
                        negativeAction,
                        toggles = toggles,
                        keyboardType,
                        keyboardCapitalization,
                    )
                }
            }
        }
    }
}
