/*
 * Shows a full-screen page holding one centered, underlined link whose text and target URL both
 * come from string resources. Tapping the text opens the URL through an ACTION_VIEW intent.
 * onCreate hands composition to ToSScreen, which lays out the page and passes the resource text to
 * ToS. ToS tags that text with the URL and maps each tap's character offset back to the tag.
 */
package velnora.com.tellarix.hidrateandroid.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R

class ToSActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent makes ToSScreen the activity's whole UI, and savedInstanceState is only
        // forwarded to super.
        setContent {
            ToSScreen()
        }
    }

    @Composable
    fun ToSScreen() {
        // The Surface paints the full screen with the text_color_inverse color, and the padded
        // Column centers the link inside the standard margins.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = colorResource(id = R.color.text_color_inverse),
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.standard_side_margin),
                    vertical = dimensionResource(id = R.dimen.standard_top_margin),
                )
            ) {
                // The visible text comes from this resource, while ToS fetches the target URL from
                // privacy_policy_url on its own, so the two resources must be kept in step.
                val tosTextString = stringResource(id = R.string.privacy_policy)
                ToS(tosTextString)
            }
        }
    }

    @Composable
    fun ToS(name: String, modifier: Modifier = Modifier) {
        // we have to use annotated strings to allow the user to click the string
        val tosLink = stringResource(id = R.string.privacy_policy_url)
        val annotatedText = buildAnnotatedString {
            // The annotation spans exactly the characters appended before pop(). Because nothing
            // else is appended, every character of name carries the URL, and an empty name leaves
            // no tappable range.
            pushStringAnnotation(
                tag = "URL",
                annotation = tosLink
            )
            // The span's color, 40.sp size and underline override the title style within the
            // annotated range.
            withStyle(
                style = SpanStyle(
                    color = textColor,
                    fontSize = 40.sp,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(name)
            }
            // pop() closes the annotation pushed above. Without it, the builder would still have
            // an open annotation when the string is built.
            pop()
        }

        val clickableStyle = TellarixTypography.title.copy(
            textAlign = TextAlign.Center,
        )

        // remember the click callback so it is only rebuilt when the text changes
        val onClick = remember(annotatedText, this) {
            { offset: Int ->

                // get the annotations associated with the click region
                val annotation = annotatedText.getStringAnnotations(
                    tag = "URL",
                    start = offset,
                    end = offset,
                ).firstOrNull()
                // and if we were actually clicking on a single clickable section of the annotation
                if (annotation != null) {
                    // open a browser window with the TOS url
                    ContextCompat.startActivity(
                        this,
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(annotation.item)
                        ), null
                    )
                }
            }
        }

        // ClickableText passes the tapped character offset to onClick. The zero-width query
        // offset..offset returns the URL tag only when that offset falls inside the annotated
        // span, and taps that hit no tag do nothing.
        ClickableText(
            text = annotatedText,
            modifier = modifier,
            style = clickableStyle,
            onClick = onClick
        )
    }

    /**
     * Renders the same screen inside TellarixTheme so it can be viewed in design tools.
     */
    @Preview
    @Composable
    fun TosPreview() {
        TellarixTheme {
            ToSScreen()
        }
    }
}
