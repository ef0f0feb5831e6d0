/*
 * Shows text with an apostrophe after its first character, leaving the stored value unchanged, and
 * maps cursor offsets between both forms.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class AddQuoteAfterFirstLetter : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        var origin = text
        if (origin.text.length > 0) {
            val first = origin.text.substring(0, 1)
            val last = origin.text.substring(1)
            origin = AnnotatedString(first + "'" + last)
        } else {
            // Empty input has no first character, so it passes through with identity offsets.
            return TransformedText(text, OffsetMapping.Identity)
        }

        val newText = AnnotatedString(
            text = origin.text,
    )
        val numberOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Offset 0 stays before the first letter; later offsets shift past the apostrophe,
                // so 3 in "abc" becomes 4 in "a'bc".
                if (offset == 0) return offset
                return offset + 1
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Offsets from 2 up drop one, so both 1 and 2 map back to 1.
                if (offset > 1) return offset - 1
                return offset
            }
        }

        return TransformedText(newText, numberOffsetTranslator)
    }
}
