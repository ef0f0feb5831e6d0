/*
 * Supplies the Compose pieces of an onboarding screen stacked in a Column: a centred title block
 * at the top, a weighted middle area for the screen's own content, and a footer that reports the
 * user's choice through one Boolean callback. The middle area can only be used inside a
 * ColumnScope because it takes the height left over by the header and footer. A themed switch and
 * two divider styles share the water and divider colour resources used by the footer.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.misc

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.TellarixTypography
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

@Composable
fun OnboardHeader(
    title: String,
    desc: String? = null,
    reducePadding: Boolean = false
) {
    // The gap is the standard top margin plus 26dp, or plus 18dp when reducePadding is set; for
    // example, a 20dp margin gives 46dp normally and 38dp reduced.
    Spacer(Modifier.height(dimensionResource(R.dimen.standard_top_margin)
            + if (reducePadding) 18.dp else 26.dp)
    )
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        style = TellarixTypography.onboardTitle.copy(
            textAlign = TextAlign.Center
        )
    )
    // A null desc drops both the 4dp gap and the subtitle, so the title sits directly above
    // whatever follows.
    if (desc != null) {
        Spacer(Modifier.height(4.dp))
        Text(
            text = desc,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = TellarixTypography.onboardSubtitle.copy(
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Declared on ColumnScope so that weight(1f) is available: the box takes all height left after
 * unweighted siblings such as the header and footer are measured, and centres the content within
 * it.
 */
@Composable
fun ColumnScope.OnboardContent(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * The default texts come from stringResource, which is allowed here because default arguments of a
 * composable are evaluated in composition.
 */
@Composable
fun OnboardFooter(
    buttonText: String = stringResource(R.string.continue_button_text),
    showSecondButton: Boolean = false,
    buttonEnabled: Boolean = true,
    descText: String = stringResource(R.string.no_thanks),
    action: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The main button always calls action with true, and the underlined link calls it with
        // false, so one callback tells the two choices apart.
        ButtonSolid(buttonText, buttonEnabled, function = { action(true) })
        Spacer(Modifier.height(10.dp))
        val text = buildAnnotatedString {
            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(descText)
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Both branches use the same text, style and vertical padding, so the row's height is
            // the same whether or not the link is shown. Only the visible branch is clickable.
            if (showSecondButton) {
                Text(
                    text = text,
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable(onClick = { action(false) })
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    style = TellarixTypography.normal.copy(
                        color = colorResource(R.color.water),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                )
            } else {
                // Invisible copy that keeps the same space when there is no second button
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .alpha(0f),
                    style = TellarixTypography.normal.copy(
                        color = colorResource(R.color.water),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
        // The bottom margin sits inside the horizontally padded column, below the link row.
        Spacer(Modifier.height(dimensionResource(R.dimen.standard_bottom_margin)))
    }
}

/**
 * The Switch is controlled. It only changes position when the caller recomposes with a new
 * isChecked value.
 */
@Composable
fun NormalSwitch(isChecked: Boolean, action: (Boolean) -> Unit) {
    // The track is opaque water when checked and 60% black when unchecked, with a white thumb in
    // both states.
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = Color.White,
        checkedTrackColor = colorResource(R.color.water),
        checkedTrackAlpha = 1f,
        uncheckedThumbColor = Color.White,
        uncheckedTrackColor = Color.Black,
        uncheckedTrackAlpha = 0.6f
    )

    Switch(
        checked = isChecked,
        // Passes the state from before the toggle
        onCheckedChange = { action(isChecked) },
        colors = switchColors
    )
}

@Composable
fun RoundedDivider() {
    // Padding comes before clip, so the 16dp inset is kept and the 20dp corner radius, which is
    // larger than the 1.5dp line, rounds the ends of the inset line.
    Divider(
        Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(20.dp)),
        color = colorResource(id = R.color.divider),
        thickness = 1.5.dp
    )
}

@Composable
fun SquareDivider() {
    // The card's full width with square ends, in the same colour and thickness as RoundedDivider.
    Divider(color = colorResource(id = R.color.divider), thickness = 1.5.dp)
}
