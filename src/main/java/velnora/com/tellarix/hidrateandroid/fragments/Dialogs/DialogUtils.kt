/*
 * Opens the app's Compose dialogs from any caller without that caller passing a FragmentManager.
 * init stores an activity, and every show method builds one dialog fragment from its arguments and
 * shows it through that activity's supportFragmentManager, so init must run before any show call.
 * The show methods mostly forward their parameters unchanged and fill in fixed values only where a
 * dialog kind has them, such as a set title or button text.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.tellarix.networking.models.SoundItem
import com.tellarix.networking.models.awards.ParseTrophy
import velnora.com.tellarix.hidrateandroid.R

object DialogUtils {

    /**
     * Set only by init. Reading it before init throws UninitializedPropertyAccessException, and a
     * later init replaces the activity that all later dialogs attach to.
     */
    private lateinit var context: AppCompatActivity
    /**
     * Every dialog kind is shown under this one tag, so the tag does not tell dialog kinds apart
     * in the fragment manager.
     */
    const val tag = "alert_dialog"

    fun init(context: AppCompatActivity){
        this.context = context
    }

    /**
     * Title and message can each come as a resource id or a plain string. All four are nullable
     * and passed through as given, so this method does no choosing between them.
     */
    fun showAlertDialog(
        title: Int?,
        titleString: String? = null,
        stringId: Int? = null,
        string: String? = null,
        positiveButtonText: Int,
        neutralButtonText: Int? = null,
        negativeButtonText: Int? = null,
        positiveAction: (() -> Unit)? = null,
        neutralAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        cancelable: Boolean = true,
        isCritical: Boolean = false
    ) {
        val dialog = ComposeAlertDialogFragment(
            title,
            titleString,
            stringId,
            string,
            positiveButtonText,
            neutralButtonText,
            negativeButtonText,
            positiveAction,
            neutralAction,
            negativeAction,
            cancelable,
            isCritical
        )
        dialog.show(context.supportFragmentManager, tag)
    }

    fun showAlertInputDialog(
        title: Int?,
        placeholder: Int?,
        suffix: Int? = null,
        string: String? = null,
        positiveButtonText: Int,
        negativeButtonText: Int? = null,
        positiveAction: ((String) -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        keyboardType: KeyboardType,
        keyboardCapitalization: KeyboardCapitalization
    ) {
        // A null prefill string becomes an empty string, so the input fragment never receives null
        // text.
        val dialog = ComposeAlertInputDialogFragment(
            title,
            placeholder,
            suffix,
            string ?: "",
            positiveButtonText,
            negativeButtonText,
            positiveAction,
            negativeAction,
            keyboardType,
            keyboardCapitalization
        )
        dialog.show(context.supportFragmentManager, tag)
    }

    fun showAlertToggleDialog(
        title: Int?,
        placeholder: Int?,
        string: String? = null,
        positiveButtonText: Int,
        negativeButtonText: Int? = null,
        positiveAction: ((Pair<String, Int>) -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        keyboardType: KeyboardType,
        keyboardCapitalization: KeyboardCapitalization,
        toggles: List<String>
    ) {
        // Gets the same null-to-empty handling of the prefill string as the input dialog, and the
        // toggles list is passed on without any checks.
        val dialog = ComposeAlertToggleDialogFragment(
            title,
            placeholder,
            string ?: "",
            positiveButtonText,
            negativeButtonText,
            positiveAction,
            negativeAction,
            keyboardType,
            keyboardCapitalization,
            toggles
        )
        dialog.show(context.supportFragmentManager, tag)
    }

    /**
     * Both button labels are optional here. items and descs default to empty lists, and
     * positiveAction is given an Int.
     */
    fun showAlertItemsDialog(
        title: Int?,
        positiveButtonText: Int? = null,
        negativeButtonText: Int? = null,
        positiveAction: ((Int) -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        items: List<String> = listOf(),
        descs: List<String> = listOf()
    ) {
        val dialog = ComposeAlertItemsDialogFragment(
            title,
            positiveButtonText,
            negativeButtonText,
            positiveAction,
            negativeAction,
            items,
            descs
        )
        dialog.show(context.supportFragmentManager, tag)
    }

    fun showAlertSoundItemsDialog(
        positiveAction: ((Int) -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        items: List<SoundItem> = listOf()
    ) {
        // The title is fixed to the select_sound string resource, so callers supply only the
        // actions and the sound items.
        val dialog = ComposeAlertSoundItemsDialogFragment(
            R.string.select_sound,
            positiveAction,
            negativeAction,
            items
        )
        dialog.show(context.supportFragmentManager, tag)
    }

    fun showTrophyDialog(
        trophy: ParseTrophy,
        isSharable: Boolean = true,
        positiveAction: (() -> Unit)? = null
    ) {
        // The button text is fixed to the share_trophy resource, and isSharable defaults to true
        // unless the caller turns it off.
        val dialog = ComposeTrophyDialogFragment(trophy, isSharable, R.string.share_trophy,positiveAction)
        dialog.show(context.supportFragmentManager, tag)
    }


}
