/*
 * Opens the app's Compose dialogs from any caller without that caller passing a FragmentManager.
 * init stores an activity, and every show method builds one dialog fragment from its arguments and
 * shows it through that activity's supportFragmentManager; before init, or while no activity given
 * to init is alive, a show call shows nothing.
 * The show methods mostly forward their parameters unchanged and fill in fixed values only where a
 * dialog kind has them, such as a set title or button text.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.tellarix.networking.models.SoundItem
import com.tellarix.networking.models.awards.ParseTrophy
import velnora.com.tellarix.hidrateandroid.R

object DialogUtils {

    /**
     * Set by init and again each time that activity resumes, so dialogs attach to the activity the
     * user sees; dropped when that activity is destroyed, so a dead one is neither kept nor used.
     */
    private var context: AppCompatActivity? = null
    /**
     * Every dialog kind is shown under this one tag, so the tag does not tell dialog kinds apart
     * in the fragment manager.
     */
    const val tag = "alert_dialog"

    fun init(context: AppCompatActivity){
        this.context = context
        context.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) this.context = context
            if (event == Lifecycle.Event.ON_DESTROY && this.context === context) this.context = null
        })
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
        context?.let { dialog.show(it.supportFragmentManager, tag) }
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
        context?.let { dialog.show(it.supportFragmentManager, tag) }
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
        context?.let { dialog.show(it.supportFragmentManager, tag) }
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
        context?.let { dialog.show(it.supportFragmentManager, tag) }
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
        context?.let { dialog.show(it.supportFragmentManager, tag) }
    }

    fun showTrophyDialog(
        trophy: ParseTrophy,
        isSharable: Boolean = true,
        positiveAction: (() -> Unit)? = null
    ) {
        // The button text is fixed to the share_trophy resource, and isSharable defaults to true
        // unless the caller turns it off.
        val dialog = ComposeTrophyDialogFragment(trophy, isSharable, R.string.share_trophy,positiveAction)
        context?.let { dialog.show(it.supportFragmentManager, tag) }
    }


}
