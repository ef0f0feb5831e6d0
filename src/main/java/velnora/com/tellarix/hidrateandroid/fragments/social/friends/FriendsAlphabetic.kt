/*
 * Draws the large capitalised letter that heads a group in an alphabetic friends list, with a
 * preview that shows it inside the app theme.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.textColor
import java.util.Locale

@ExperimentalComposeUiApi
@Preview(name = "Alphabetic Header", group = "Alphabetic", showBackground = true)
@Composable
fun PreviewAlphabeticHeader(){
    // The header is wrapped in TellarixTheme so the preview renders it inside the app's theme.
    TellarixTheme {
        AlphabeticHeader("a")
    }
}

@Composable
fun AlphabeticHeader(letter: String){
    // The row takes the full width and only its content's height, with 28dp side and 16dp vertical
    // padding around the letter, which is centred vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 28.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the device's default locale to uppercase, so 'a' shows as 'A'; a longer string is
        // uppercased whole.
        Text(
            text = letter.uppercase(Locale.getDefault()),
            style = TellarixTypography.normal.copy(
                color = textColor,
                fontSize = 32.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center
            ),
        )

    }
}
