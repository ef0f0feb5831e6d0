/*
 * Holds either a literal string or a string resource id and resolves it to text, falling back to a
 * default when the result is blank.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context

import androidx.annotation.StringRes

sealed class StringOrResValue {
    data class StringValue(val value: String) : StringOrResValue()
    data class ResValue(@StringRes val value: Int) : StringOrResValue()

    fun getText(context: Context, default: String = ""): String {
        val text = when (this) {
            is StringValue -> this.value
            is ResValue -> context.getString(this.value)
        }
        /**
         * Blank includes whitespace-only text, so "  " also yields the default.
         */
        return text.ifBlank { default }
    }

    fun getText(context: Context, @StringRes default: Int): String {
        return getText(context, context.getString(default))
    }
}
