/*
 * Adds a modifier that drops focus when the soft keyboard closes, but only if the keyboard opened
 * during the current focus. Focus events update isFocused, and while it is true the keyboard state
 * is observed.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector

import android.annotation.SuppressLint
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager

// Clears focus once the keyboard closes after having appeared while the element was focused.
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    val isFocused = remember { mutableStateOf(false) }
    val keyboardAppearedSinceLastFocused = remember { mutableStateOf(false) }

    // Keyboard tracking exists only while focused, so losing focus also removes this effect.
    if (isFocused.value) {
        val isKeyboardOpen by rememberIsKeyboardOpen()

        val focusManager = LocalFocusManager.current
        // Reruns on each keyboard change, first marking that the keyboard appeared and on a later
        // close clearing focus.
        LaunchedEffect(isKeyboardOpen) {
            if (isKeyboardOpen) {
                keyboardAppearedSinceLastFocused.value = true
            } else if (keyboardAppearedSinceLastFocused.value) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusEvent {
        if (isFocused.value != it.isFocused) {
            isFocused.value = it.isFocused
            if (isFocused.value) {
                // Reset on each focus gain so a keyboard that was already closed does not clear
                // focus at once.
                keyboardAppearedSinceLastFocused.value = false
            }
        }
    }
}
