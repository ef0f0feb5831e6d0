/*
 * Builds a Compose alert dialog that collects one line of text and passes it to a callback when
 * the positive button is pressed. AlertInputDialog owns the typed text as a MutableState<String>
 * and hands it to AlertDialogInputText, which writes every edit back into it. Title, field and
 * buttons are wrapped as composable slots and laid out by CustomAlertDialog inside a card in a
 * Compose Dialog. Every close path also dismisses the hosting DialogFragment, so the fragment
 * controls how long the dialog lives.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.DialogFragment

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector.clearFocusOnKeyboardDismiss

import kotlinx.coroutines.launch

/**
 * Generic slot dialog: whichever of title, content and confirm button are non-null are stacked top
 * to bottom in a padded column, with 20dp between each pair of children.
 */
@Composable
fun CustomAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable (() -> Unit)?,
    title: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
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
            contentColor = contentColor
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 32.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                title?.invoke()
                content?.invoke()
                confirmButton?.let {
                    // The spacer is itself a column child, so it gets the 20dp spacing on both
                    // sides: content, 20dp, 16dp spacer, 20dp, then buttons, which is 56dp in all.
                    // A dialog with only a confirm button gets no spacer and no gap above it.
                    if (title != null || content != null) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    it.invoke()
                }
            }
        }
    }
}

@Composable
fun AlertInputDialog(
    fragment: DialogFragment?,
    title: Int?,
    placeholderText: Int? = null,
    suffix: Int? = null,
    initialText: String = "",
    positiveButton: Int,
    negativeButton: Int? = null,
    positiveAction: ((String) -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    keyboardType: KeyboardType,
    keyboardCapitalization: KeyboardCapitalization
) {
    // Remembered without a key, so the text is seeded from initialText on first composition only,
    // and later changes to initialText are ignored.
    val editText = remember { mutableStateOf(initialText) }

    // Used for outside taps and back presses; it only dismisses the fragment and never calls
    // negativeAction.
    val dismissAction: () -> Unit = remember(fragment) { { fragment?.dismiss() } }
    // The lambda reads editText.value when the button is clicked rather than when it is
    // remembered, so the callback receives the latest text; the callback runs before the fragment
    // is dismissed.
    val positiveClickAction: () -> Unit = remember(positiveAction, fragment) {
        {
            positiveAction?.invoke(editText.value)
            fragment?.dismiss()
        }
    }
    // Re-created only when negativeAction or fragment changes, which keeps the lambda passed to
    // the buttons stable across recompositions.
    val negativeClickAction: () -> Unit = remember(negativeAction, fragment) {
        {
            negativeAction?.invoke()
            fragment?.dismiss()
        }
    }

    val alertShape = AlertDialogTheme.shape

    val titleContent: @Composable () -> Unit = {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            AlertDialogTitle(
                title
            )
        }
    }
    val alertContent: @Composable () -> Unit = {
        AlertDialogInputText(
            keyboardType,
            keyboardCapitalization,
            editText,
            placeholderText,
            suffix
        )
    }
    val buttonContent: (@Composable () -> Unit) = {
        AlertDialogButtons(
            positiveButton, negativeButton,
            onPrimary = positiveClickAction,
            onSecondary = negativeClickAction
        )
    }

    // buttonContent goes in the confirm slot, so the spacer rule in CustomAlertDialog applies
    // because both title and content are always set here.
    CustomAlertDialog(
        dismissAction,
        buttonContent,
        title = titleContent,
        content = alertContent,
        shape = alertShape,
        backgroundColor = colorResource(R.color.text_color_inverse),
        contentColor = colorResource(R.color.text_color_inverse)
    )
}

/**
 * Text field row bound to a caller-owned string state, with an optional placeholder, an optional
 * suffix label and an optional display transformation.
 */
@Composable
fun AlertDialogInputText(
    keyboardType: KeyboardType,
    keyboardCapitalization: KeyboardCapitalization,
    editText: MutableState<String>,
    placeholderText: Int? = null,
    suffix: Int? = null,
    addQuoteAfterFirstLetter: Boolean? = false
) {
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val myFocusRequester = FocusRequester()
    // A TextFieldValue is kept alongside the plain string so that the selection survives edits. It
    // starts with the cursor after the last character, for example TextRange(3) for "250". Because
    // it is remembered without a key, later external writes to editText are not shown in the
    // field.
    val composeEditTextFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                editText.value,
                TextRange(editText.value.length)
            )
        )
    }

    // Keyed on Unit, so this runs once when the field first enters composition and focuses it
    // without a tap.
    LaunchedEffect(Unit) {
        myFocusRequester.requestFocus()
    }

    Row(
        modifier = Modifier
            .heightIn(min = 60.dp)
            .background(cardBackgroundColor, RoundedCornerShape(20.dp))
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onValueChange updates both states together, keeping the caller's string equal to the
        // field's text.
        TextField(
            value = composeEditTextFieldValue.value,
            textStyle = AlertDialogTheme.text,
            onValueChange = {
                composeEditTextFieldValue.value = it
                editText.value = it.text
            },
            placeholder = {
                Text(
                    text = stringResource(id = placeholderText ?: R.string.enter),
                    modifier = Modifier.fillMaxWidth(),
                    style = AlertDialogTheme.text
                )
            },
            modifier = Modifier
                .weight(1f)
                .background(Color.Transparent)
                .focusRequester(myFocusRequester)
                .clearFocusOnKeyboardDismiss(),
            visualTransformation =
                if (addQuoteAfterFirstLetter == true) {
                    AddQuoteAfterFirstLetter()
                } else {
                    VisualTransformation.None
                },
            keyboardOptions = KeyboardOptions(
                capitalization = keyboardCapitalization,
                keyboardType = keyboardType,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    scope.launch {
                        focusManager.clearFocus(true)
                    }
                }
            ),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = water,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )

        // The field's weight of 1f takes the width left over, so the suffix keeps its natural
        // width at the right end of the row.
        if (suffix != null) {
            Text(
                text = stringResource(id = suffix),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(end = 10.dp),
                style = AlertDialogTheme.text.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold)
            )
        }
    }
}

/**
 * Preview wraps nothing in the theme, so it renders an empty surface.
 */
@Preview
@Composable
fun PreviewAlertInputDialog() {
    TellarixTheme {

    }
}
