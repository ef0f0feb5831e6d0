/*
 * Shows ShareLink on a drawn background, with copying to the clipboard doing nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true)
fun ShareLinkPreview() {
    ShareLink(actionHandler = {})
}
