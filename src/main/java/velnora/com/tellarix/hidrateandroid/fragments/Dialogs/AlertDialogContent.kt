/*
 * Wraps each optional button callback so that it also dismisses the owning DialogFragment, then
 * hands the wrapped callbacks, button labels and critical flag to AlertDialogButtons. Calling an
 * instance like a function from a composable emits the buttons.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment

class AlertDialogContent(
    private val positiveButton: Int,
    private val negativeButton: Int?,
    private val neutralButton: Int?,
    private val positiveAction: (() -> Unit)?,
    private val fragment: DialogFragment?,
    private val negativeAction: (() -> Unit)?,
    private val neutralAction: (() -> Unit)?,
    private val isCritical: Boolean
) {
    @Composable
    operator fun invoke() {
        // Each button runs its action and then dismisses the hosting dialog
        val positive: () -> Unit = remember(positiveAction, fragment) {
            {
                // A null action still dismisses, and a null fragment means the action runs but
                // nothing is dismissed.
                positiveAction?.invoke()
                fragment?.dismiss()
            }
        }
        val negative: () -> Unit = remember(negativeAction, fragment) {
            {
                negativeAction?.invoke()
                fragment?.dismiss()
            }
        }
        val neutral: () -> Unit = remember(neutralAction, fragment) {
            {
                neutralAction?.invoke()
                fragment?.dismiss()
            }
        }
        // The wrapped lambdas passed here are never null, even when the matching action or label
        // is null.
        AlertDialogButtons(
            positiveButton,
            negativeButton,
            neutralButton,
            onPrimary = positive,
            onSecondary = negative,
            onTertiary = neutral,
            isCritical = isCritical
        )
    }
}
