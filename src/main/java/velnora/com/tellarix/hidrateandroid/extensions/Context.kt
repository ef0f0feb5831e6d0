/*
 * Context helpers that build AlertDialogs in the DayNightAlertDialog style and send update
 * broadcasts to the app's home-screen widgets. The create functions return a dialog the caller
 * must show, while showAlertDialog shows it at once and adds a dismiss hook. Each builder requires
 * a positive button and adds other buttons only when their text id is given. The one exception is
 * the neutral button of createAlertDialogWithNeutralButton, which is always added. The widget
 * helpers collect the placed instance ids of the listed providers and send one
 * ACTION_APPWIDGET_UPDATE to the app's own package, and a last helper reads a file's first line.
 */
package velnora.com.tellarix.hidrateandroid.extensions

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.parse.widgets.dailyGoalWidget.DailyGoalWidget
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetReceiver
import velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd.QuickAddWidgetReceiver
import velnora.com.tellarix.hidrateandroid.parse.widgets.weeklyGoalsWidget.WeeklyGoalsWidget

/**
 * Returns the dialog without showing it, so the caller must call show(). A null title id gives a
 * dialog with no title, and a button with no action still closes the dialog when tapped.
 */
fun Context.createAlertDialog(
    @StringRes title: Int?,
    @StringRes message: Int? = null,
    stringMessage: String? = null,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int? = null,
    cancelable: Boolean = true,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
): AlertDialog {
    // A resource id wins over stringMessage: with a message id and stringMessage "x", the id's
    // text is shown. If both are null, the dialog has no message.
    val messageText = message?.let { getString(it) } ?: stringMessage
    return AlertDialog.Builder(this, R.style.DayNightAlertDialog)
        .setTitle(title?.let { this.getString(it) })
        .setMessage(messageText)
        .setCancelable(cancelable)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveAction?.invoke() }
        .apply {
            if (negativeButtonText != null) {
                setNegativeButton(negativeButtonText) { _, _ -> negativeAction?.invoke() }
            }
        }
        .create()
}

/**
 * Works like createAlertDialog, but text comes only from resource ids and the neutral button is
 * required. The message cannot be given as a plain string.
 */
fun Context.createAlertDialogWithNeutralButton(
    @StringRes title: Int?,
    @StringRes message: Int?,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int? = null,
    @StringRes neutralButtonText: Int,
    cancelable: Boolean = true,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    neutralAction: (() -> Unit)? = null,
): AlertDialog {
    return AlertDialog.Builder(this, R.style.DayNightAlertDialog)
        .setTitle(title?.let { this.getString(it) })
        .setMessage(message?.let { this.getString(it) })
        .setCancelable(cancelable)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveAction?.invoke() }
        .apply {
            if (negativeButtonText != null) {
                setNegativeButton(negativeButtonText) { _, _ -> negativeAction?.invoke() }
            }
        }
        .setNeutralButton(neutralButtonText) { _, _ -> neutralAction?.invoke() }
        .create()
}

/**
 * Builds and shows an alert at once. The title and body come as resource ids or plain strings
 * (an id wins); dismissCallback runs however the dialog is closed.
 */
fun Context.showAlertDialog(
    @StringRes title: Int? = null,
    titleString: String? = null,
    @StringRes body: Int? = null,
    bodyString: String? = null,
    @StringRes primaryBtn: Int,
    @StringRes neutralBtn: Int? = null,
    @StringRes secondaryBtn: Int? = null,
    primaryBtnCallback: (() -> Unit)? = null,
    neutralBtnCallback: (() -> Unit)? = null,
    secondaryBtnCallback: (() -> Unit)? = null,
    cancelable: Boolean = true,
    dismissCallback: (() -> Unit)? = null,
): AlertDialog {
    return AlertDialog.Builder(this, R.style.DayNightAlertDialog)
        .setTitle(title?.let { getString(it) } ?: titleString)
        .setMessage(body?.let { getString(it) } ?: bodyString)
        .setCancelable(cancelable)
        .setPositiveButton(primaryBtn) { _, _ -> primaryBtnCallback?.invoke() }
        .apply {
            // The neutral and negative buttons are each added only when their id is non-null, so a
            // call with just primaryBtn gives a single-button dialog.
            if (neutralBtn != null) {
                setNeutralButton(neutralBtn) { _, _ -> neutralBtnCallback?.invoke() }
            }
            if (secondaryBtn != null) {
                setNegativeButton(secondaryBtn) { _, _ -> secondaryBtnCallback?.invoke() }
            }
        }
        .setOnDismissListener { dismissCallback?.invoke() }
        .show()
}

/**
 * Asks the daily goal, weekly goals and drink log widget providers to refresh every instance they
 * have placed.
 */
fun Context.broadcastWidgetIntent() {
    val appWidgetManager = AppWidgetManager.getInstance(this)
    val thisWidgets = listOf(ComponentName(this, DailyGoalWidget::class.java),
            ComponentName(this, WeeklyGoalsWidget::class.java),
            ComponentName(this, DrinkLogWidgetReceiver::class.java))
    // Ids from each provider are appended in list order. If no widgets are placed, the array stays
    // empty and the broadcast still goes out with an empty id list.
    var ids: IntArray = intArrayOf()
    thisWidgets.forEach { ids += appWidgetManager.getAppWidgetIds(it) }
    val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    }
    // Sent to this app's own package, so the manifest-declared widget receivers get it.
    sendBroadcast(updateIntent.setPackage(packageName))
}

/**
 * Sends the same broadcast for the quick-add widget alone. The body makes no suspending call, so
 * it runs straight through on the caller's coroutine.
 */
suspend fun Context.broadcastQuickAddWidgetIntent() {
    val appWidgetManager = AppWidgetManager.getInstance(this)
    val thisWidgets = listOf(ComponentName(this, QuickAddWidgetReceiver::class.java))
    var ids: IntArray = intArrayOf()
    thisWidgets.forEach { ids += appWidgetManager.getAppWidgetIds(it) }
    val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    }
    // Sent to this app's own package, so the manifest-declared widget receiver gets it.
    sendBroadcast(updateIntent.setPackage(packageName))
}

/**
 * Opens the app-private file, returns its first line and closes the reader when done. first()
 * throws NoSuchElementException on an empty file, and openFileInput throws FileNotFoundException
 * if the file does not exist.
 */
fun Context.readFirstLineOfInternalFile(filename: String): String {
    return this.openFileInput(filename).bufferedReader().useLines { lines ->
        lines.first()
    }
}
