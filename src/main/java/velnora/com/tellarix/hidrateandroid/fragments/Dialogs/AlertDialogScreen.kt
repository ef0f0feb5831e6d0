/*
 * Builds the app's Compose alert dialog: AlertDialog hands a title, a message and a button area to
 * CustomAlertDialog, with AlertDialogTitle and AlertDialogText drawing the text and
 * AlertDialogButtons laying out the buttons. Each text slot accepts either a string resource or a
 * plain string, and the resource wins when both are given. AlertDialogButtons stacks the buttons
 * in a column when a third button is present and uses one row otherwise. The scoped AlertButtons
 * overload for that layout then places the secondary, tertiary and primary buttons in that order.
 * Dismissal goes through the optional DialogFragment, so with no fragment a dismiss request does
 * nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.DialogFragment
import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonCritical
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonOutline
import velnora.com.tellarix.hidrateandroid.ui.compose.ButtonSolid

/**
 * Entry point for the dialog. The title, message and button labels are all optional; only
 * dialogStyle is required.
 */
@Composable
fun AlertDialog(
    fragment: DialogFragment? = null,
    @StringRes titleRes: Int? = null,
    titleText: String? = null,
    @StringRes messageRes: Int? = null,
    messageText: String? = null,
    @DialogStyle dialogStyle: Int,
    @StringRes primaryRes: Int? = null,
    @StringRes secondaryRes: Int? = null,
    onPrimary: (() -> Unit)? = null,
    onSecondary: (() -> Unit)? = null,
    onTertiary: (() -> Unit)? = null,
    isCritical: Boolean = false
) {
    // The dismiss lambda is remembered and keyed on fragment, so recompositions reuse one instance
    // until the fragment changes. The button arguments are passed positionally, so their order
    // must match AlertDialogContent's parameter list.
    CustomAlertDialog(
        onDismissRequest = remember(fragment) { { fragment?.dismiss() } },
        confirmButton = {
            AlertDialogContent(
                dialogStyle,
                secondaryRes,
                primaryRes,
                onPrimary,
                fragment,
                onTertiary,
                onSecondary,
                isCritical
            )
        },
        title = {
            if (titleRes != null) {
                // The title resource takes priority; titleText is used only when titleRes is null,
                // and when both are null the title slot is left empty.
                AlertDialogTitle(titleRes)
            } else if (titleText != null) {
                AlertDialogTitle(titleText)
            }
        },
        content = { AlertDialogText(messageRes, messageText) },
        shape = AlertDialogTheme.shape,
        backgroundColor = colorResource(id = R.color.text_color_inverse),
        contentColor = colorResource(id = R.color.text_color_inverse)
    )
}

/**
 * The nullable-resource overload draws nothing for null. Long titles are cut to three lines and
 * end with an ellipsis.
 */
@Composable
fun AlertDialogTitle(@StringRes titleText: Int?) {
    if (titleText != null) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(titleText),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AlertDialogTheme.title
            )
        }
    }
}

/**
 * The plain-string overload always draws, using the same three-line ellipsis rule as the resource
 * overload.
 */
@Composable
fun AlertDialogTitle(titleText: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = titleText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AlertDialogTheme.title
        )
    }
}

@Composable
fun AlertDialogText(@StringRes messageText: Int?, text: String?) {
    // Nothing is drawn when both sources are null, so a dialog may have no message body.
    if (messageText != null || text != null) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The resource wins when both are set. text!! is reached only when messageText is
            // null, and the outer check has then already proved that text is non-null. Messages
            // are capped at sixteen lines.
            Text(
                text = if (messageText != null) stringResource(messageText) else text!!,
                overflow = TextOverflow.Ellipsis,
                maxLines = 16,
                style = AlertDialogTheme.text
            )
        }
    }
}

@Composable
fun AlertDialogButtons(
    @StringRes primaryText: Int? = null,
    @StringRes secondaryText: Int? = null,
    @StringRes tertiaryText: Int? = null,
    onPrimary: (() -> Unit)? = null,
    onSecondary: (() -> Unit)? = null,
    onTertiary: (() -> Unit)? = null,
    isCritical: Boolean = false
) {
    // With a third button the buttons are stacked; otherwise they share one row
    if (tertiaryText != null) {
        // The gap comes from horizontalSpacing in both layouts, so stacked buttons are separated
        // by the same gap as buttons in a row.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AlertDialogTheme.horizontalSpacing)
        ) {
            AlertButtons(primaryText, secondaryText, tertiaryText, onPrimary, onSecondary, onTertiary, isCritical)
        }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AlertDialogTheme.horizontalSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Inside Row the receiver is RowScope, so this call resolves to the RowScope overload.
            // The tertiary label and callback are passed as null, so the row shows at most two
            // buttons.
            AlertButtons(primaryText, secondaryText, null, onPrimary, onSecondary, null, isCritical)
        }
    }
}

/**
 * Each present button gets weight 1f, so the row is split evenly among them: with two buttons each
 * takes half the width, and a single button fills the row. From start to end the order is
 * secondary, tertiary, primary.
 */
@Composable
fun RowScope.AlertButtons(
    primaryText: Int?,
    secondaryText: Int?,
    tertiaryText: Int?,
    onPrimary: (() -> Unit)?,
    onSecondary: (() -> Unit)?,
    onTertiary: (() -> Unit)?,
    isCritical: Boolean = false
) {
    if (secondaryText != null) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            ButtonOutline(
                text = stringResource(id = secondaryText),
                enabled = true,
                function = remember(onSecondary) { { onSecondary?.invoke() } }
            )
        }
    }
    if (tertiaryText != null) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            ButtonOutline(
                text = stringResource(id = tertiaryText),
                enabled = true,
                function = remember(onTertiary) { { onTertiary?.invoke() } }
            )
        }
    }
    if (primaryText != null) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // isCritical only changes how the primary button is styled; its label and click
            // handling stay the same.
            if (isCritical) {
                ButtonCritical(
                    text = stringResource(id = primaryText),
                    enabled = true,
                    function = remember(onPrimary) { { onPrimary?.invoke() } }
                )
            } else {
                ButtonSolid(
                    text = stringResource(id = primaryText),
                    enabled = true,
                    function = remember(onPrimary) { { onPrimary?.invoke() } }
                )
            }
        }
    }
}

/**
 * The ColumnScope overload gives every present button the full width and stacks them top to bottom
 * as secondary, tertiary, primary.
 */
@Composable
fun ColumnScope.AlertButtons(
    primaryText: Int?,
    secondaryText: Int?,
    tertiaryText: Int?,
    onPrimary: (() -> Unit)?,
    onSecondary: (() -> Unit)?,
    onTertiary: (() -> Unit)?,
    isCritical: Boolean = false
) {
    if (secondaryText != null) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            ButtonOutline(
                text = stringResource(id = secondaryText),
                enabled = true,
                function = remember(onSecondary) { { onSecondary?.invoke() } }
            )
        }
    }
    if (tertiaryText != null) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            ButtonOutline(
                text = stringResource(id = tertiaryText),
                enabled = true,
                function = remember(onTertiary) { { onTertiary?.invoke() } }
            )
        }
    }
    if (primaryText != null) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            if (isCritical) {
                ButtonCritical(
                    text = stringResource(id = primaryText),
                    enabled = true,
                    function = remember(onPrimary) { { onPrimary?.invoke() } }
                )
            } else {
                ButtonSolid(
                    text = stringResource(id = primaryText),
                    enabled = true,
                    function = remember(onPrimary) { { onPrimary?.invoke() } }
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewAlertDialog() {
    // The preview passes no fragment, so dismissing does nothing. The title and message are plain
    // strings, which exercises the String branches of AlertDialogTitle and AlertDialogText.
    TellarixTheme {
        AlertDialog(
            null,
            titleText = "Custom alert with given heading",
            messageText = "Message",
            secondaryRes = R.string.add_activity_dialog_title_add,
            primaryRes = R.string.permissions_add_activity_destinations,
            dialogStyle = HORIZONTAL_6040_NONE,

            )
    }
}
