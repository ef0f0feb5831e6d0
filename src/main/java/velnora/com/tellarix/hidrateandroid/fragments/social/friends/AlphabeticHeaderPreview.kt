/*
 * Shows AlphabeticHeader on a drawn background with the single letter A as its header text.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true)
fun AlphabeticHeaderPreview() {
    AlphabeticHeader(
        letter = "A",
    )
}
