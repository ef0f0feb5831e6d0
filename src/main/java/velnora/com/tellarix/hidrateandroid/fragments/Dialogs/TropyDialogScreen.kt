/*
 * Shows one trophy in a Compose dialog card with its image, name, criteria text, an optional
 * award-date line and a confirm button. TrophyDialog ties the dialog to a DialogFragment, so that
 * both dismissal and the button close that fragment, and passes the layout work to
 * CustomTrophyDialog. A trophy counts as complete when its progress, with null read as 0.0, is at
 * least 1.0. In sharable mode an incomplete trophy is drawn faded, while a complete one gets a
 * green check badge and the button. formatAwardedDate builds the award-date label from string
 * resources.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.tellarix.networking.models.awards.ParseTrophy

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.alertGreen
import velnora.com.design.theme.secondaryTextColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toLocalDate
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Wraps CustomTrophyDialog for fragment-hosted use; positiveButton is a string resource id for the
 * button label, and a null fragment (as in the preview) makes every dismissal a no-op while
 * positiveAction still runs.
 */
@Composable
fun TrophyDialog(
    fragment: DialogFragment?,
    trophy: ParseTrophy,
    isSharable: Boolean,
    positiveButton: Int,
    positiveAction: (() -> Unit)? = null,
) {
    // Back presses, outside taps and the button all end in fragment?.dismiss(); the button
    // dismisses first and only then invokes positiveAction, so the action runs after the dialog
    // has been asked to close.
    CustomTrophyDialog(
        onDismissRequest = {
            fragment?.dismiss()
        },
        confirmButton = {
            ButtonSolid(stringResource(id = positiveButton), enabled = true, function = {
                fragment?.dismiss()
                positiveAction?.invoke()
            })
        },
        trophy = trophy,
        isSharable = isSharable,
        shape = AlertDialogTheme.shape,
        backgroundColor = colorResource(id = R.color.text_color_inverse),
        contentColor = colorResource(id = R.color.text_color_inverse),
    )
}

/**
 * Lays out the trophy card inside a Dialog; passing null for confirmButton means no button and no
 * spacer above it are ever drawn, whatever the trophy's progress.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CustomTrophyDialog(
    onDismissRequest: () -> Unit,
    confirmButton: (@Composable () -> Unit)?,
    trophy: ParseTrophy,
    isSharable: Boolean = true,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    properties: DialogProperties = DialogProperties()
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = shape,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 40.dp, horizontal = 28.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Alpha is 0.3 only when sharable and incomplete: progress 0.5 or null (read
                    // as 0.0) gives 0.3f, progress 1.0 gives 1f, and with isSharable false the
                    // image is always fully opaque.
                    GlideImage(
                        model = trophy.image,
                        contentDescription = null,
                        modifier = Modifier
                            .size(200.dp)
                            .alpha(if (isSharable) if ((trophy.progress
                                    ?: 0.0) >= 1.0
                            ) 1f
                            else 0.3f else 1f),
                        contentScale = ContentScale.Fit,
                    )

                    // This inner full-width Box sits in the same outer Box as the 200dp image, so
                    // TopEnd places the badge at the card's top-right corner, overlapping the
                    // image row rather than below it.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopEnd,
                    ) {
                        if ((trophy.progress ?: 0.0) >= 1.0 && isSharable) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_check_circle_bold),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp),
                                colorFilter = ColorFilter.tint(color = alertGreen)
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
                // The title is capped at three lines and the criteria text at six, with ellipsis,
                // so long server text cannot grow the dialog without bound.
                Text(
                    text = trophy.name.toString(),
                    style = AlertDialogTheme.title.copy(
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = trophy.criteriaDescription.toString(),
                    style = AlertDialogTheme.text.copy(
                        textAlign = TextAlign.Center,
                    ),
                    maxLines = 6,
                    overflow = TextOverflow.Ellipsis,
                )
                // The date line and its spacer appear only when awarded is set; if its iso value
                // is null or cannot become a LocalDate, the line shows the no_date_awarded text
                // instead of a date.
                if (trophy.awarded != null) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = formatAwardedDate(trophy.awarded?.iso?.toLocalDate()),
                        color = secondaryTextColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = AlertDialogTheme.text.copy(
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }

                // The spacer is added together with the button, so an incomplete or non-sharable
                // trophy leaves no empty gap at the bottom of the card.
                confirmButton?.let {
                    if (isSharable && (trophy.progress ?: 0.0) >= 1.0) {
                        Spacer(modifier = Modifier.height(20.dp))
                        it()
                    }
                }
            }
        }
    }
}


@Composable
fun formatAwardedDate(date: LocalDate?): String {
    // A null date falls back to the no_date_awarded resource; otherwise the pattern gives a full
    // month name, an unpadded day and a four-digit year, formatted with the default locale, which
    // is then inserted into the awarded resource.
    return if (date == null) {
        stringResource(id = R.string.no_date_awarded)
    } else {
        val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
        stringResource(id = R.string.awarded, date.format(formatter).toString())
    }
}

/**
 * Preview with a default ParseTrophy and no fragment, so tapping the button or dismissing only
 * runs the empty action.
 */
@Preview
@Composable
fun PreviewTrophyDialog() {
    TellarixTheme {
        TrophyDialog(
            fragment = null,
            trophy = ParseTrophy(null, null, null, null, null, null, "", 0),
            isSharable = true,
            positiveButton = R.string.share,
            positiveAction = {},
        )
    }
}
