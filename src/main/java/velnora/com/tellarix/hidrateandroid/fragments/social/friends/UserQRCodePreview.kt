/*
 * Shows UserQRCode in the preview pane with fixed name and username text and an empty clipboard
 * callback.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel

@Composable
@Preview(showBackground = true)
fun UserQRCodePreview() {
    // Built with no arguments, so every Content field takes its default.
    val preview = SocialViewModel.SocialState.Content()
    UserQRCode(preview, "Name", "Username" ,  actionHandler = {})
}
