/*
 * Shows a dialog with a text field and a two-segment unit toggle, and returns the typed text and
 * the chosen segment's index to the caller. The dialog keeps the input and the selected segment as
 * remembered state, hands both to AlertToggleDialogContent for editing, and reads them back when
 * the user confirms. Outside dismissal, confirm and cancel all dismiss the hosting fragment. When
 * the fragment is null, those dismiss calls do nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.appFontFamily
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.calendar.GradientSegmentControl
import velnora.com.tellarix.hidrateandroid.parse.User

@Composable
fun AlertToggleDialog(
    fragment: DialogFragment?,
    title: Int?,
    defaultSelection: Int? = null,
    editText: String = "",
    positiveButton: Int,
    negativeButton: Int? = null,
    positiveAction: ((Pair<String, Int>) -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    toggles: List<String> = listOf("", ""),
    keyboardType: KeyboardType,
    keyboardCapitalization: KeyboardCapitalization,
) {

    // The state is created on the first composition only, so a later change to editText does not
    // reset what the user typed.
    val input = remember {
        mutableStateOf(editText)
    }

    // The list is captured once, so later changes to the toggles argument are ignored.
    val toggleOptions = remember {
        toggles
    }

    // Initial segment follows the user's unit preference: last toggle is metric, first is imperial
    val units = remember {
        // Any title other than R.string.height, including null, takes the weight preference. Both
        // branches need a current user, because the non-null assertion throws if there is none.
        when (title) {
            R.string.height -> {
                if (User.getCurrentUser()!!.isHeightInMetric) mutableStateOf(toggleOptions.last()) else mutableStateOf(
                    toggleOptions.first()
                )
            }
            else -> {
                if (User.getCurrentUser()!!.isWeightInMetric) mutableStateOf(toggleOptions.last()) else mutableStateOf(
                    toggleOptions.first()
                )
            }
        }
    }

    // On confirm, the selected label is mapped back to its position with indexOf, which returns
    // the first match. With toggles "lb" and "kg" and "kg" selected, the caller receives index 1.
    // With the default pair of equal labels it always receives 0.
    CustomAlertDialog(
        onDismissRequest = {
            fragment?.dismiss()
        },
        title = {
            AlertDialogTitle(title)
        },
        content = {
            AlertToggleDialogContent(
                fragment,
                selectedTwoSegment = units,
                input = input,
                twoSegments = toggleOptions,
                defaultSelection = defaultSelection,
                keyboardType = keyboardType,
                keyboardCapitalization = keyboardCapitalization
            ) {
                // A segment is highlighted by comparing its label to the selected string, so equal
                // labels are all highlighted together.
                Text(
                    text = it, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = if (units.value == it) colorResource(id = R.color.frost) else colorResource(
                            id = R.color.text_color
                        ),
                        fontSize = 12.sp,
                        fontFamily = appFontFamily,
                        fontWeight = if (units.value == it) FontWeight.Bold else FontWeight.Normal
                    )
                )
            }
        },
        confirmButton = {
            AlertDialogButtons(
                positiveButton, negativeButton,
                onPrimary = {
                    positiveAction?.invoke(Pair(input.value, toggles.indexOf(units.value)))
                    fragment?.dismiss()
                },
                onSecondary = {
                    negativeAction?.invoke()
                    fragment?.dismiss()
                }
            )
        },
        shape = AlertDialogTheme.shape,
        backgroundColor = colorResource(R.color.text_color_inverse),
        contentColor = colorResource(R.color.text_color_inverse)
    )
}

/**
 * The text field above the two-segment unit toggle. Both edit the caller's states; a given
 * defaultSelection picks the starting segment by its index.
 */
@Composable
fun AlertToggleDialogContent(
    fragment: DialogFragment?,
    selectedTwoSegment: MutableState<String>,
    input: MutableState<String>,
    twoSegments: List<String>,
    defaultSelection: Int?,
    keyboardType: KeyboardType,
    keyboardCapitalization: KeyboardCapitalization,
    segmentContent: @Composable (String) -> Unit
) {
    LaunchedEffect(defaultSelection) {
        defaultSelection?.let { twoSegments.getOrNull(it) }?.let { selectedTwoSegment.value = it }
    }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        AlertDialogInputText(keyboardType, keyboardCapitalization, input)
        GradientSegmentControl(
            segments = twoSegments,
            selectedSegment = selectedTwoSegment.value,
            onSegmentSelected = { selectedTwoSegment.value = it },
            content = segmentContent
        )
    }
}

/**
 * With a null title, the preview reads the current user's weight preference.
 */
@Preview
@Composable
fun PreviewAlertToggleDialog() {
    TellarixTheme {
        AlertToggleDialog(
            fragment = null,
            title = null,
            positiveButton = R.string.button_ok_txt,
            keyboardType = KeyboardType.Text,
            keyboardCapitalization = KeyboardCapitalization.None
        )
    }
}
