/*
 * Asks the input method manager to show the soft keyboard for a view, and does nothing if that
 * service is unavailable.
 */
package velnora.com.tellarix.hidrateandroid.extensions

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun View.showKeyboard() {
    val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
