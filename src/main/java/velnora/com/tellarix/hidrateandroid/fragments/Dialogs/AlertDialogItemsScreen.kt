/*
 * Builds two Compose list dialogs that a DialogFragment hosts. The first offers plain text
 * choices, reports the tapped index and closes at once. The second offers sound choices and keeps
 * the tapped index in remembered state, so that row is bolded and the bottom button's label
 * changes. Both pass their title, buttons, colours and list content to CustomAlertDialog,
 * AlertDialogTitle and AlertDialogButtons, and draw their rows through ItemRow or SoundItemRow
 * inside a height-bounded LazyColumn. Every close path goes through fragment?.dismiss(), so with a
 * null fragment, as in the preview, nothing closes the dialog.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.tellarix.networking.models.SoundItem
import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.frost
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import kotlin.ranges.coerceAtLeast

/**
 * A choice is delivered by tapping a row, which calls positiveAction with the row index and then
 * dismisses, not by the positive button. The negative button runs negativeAction first and then
 * dismisses.
 */
@Composable
fun AlertItemsDialog(
    fragment: DialogFragment?,
    title: Int?,
    positiveButton: Int? = null,
    negativeButton: Int? = null,
    positiveAction: ((Int) -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    items: List<String>? = emptyList(),
    descs: List<String>? = emptyList()
) {
    val backgroundColor = AlertDialogTheme.shape
    // Both colours come from the same resource; titleColor feeds contentColor and textColor feeds
    // backgroundColor.
    val titleColor = colorResource(id = R.color.text_color_inverse)
    val textColor = colorResource(id = R.color.text_color_inverse)


    CustomAlertDialog(
        onDismissRequest = { fragment?.dismiss() },
        confirmButton = {
            AlertDialogButtons(
                positiveButton,
                negativeButton,
                onPrimary = { fragment?.dismiss() },
                onSecondary = {
                    negativeAction?.invoke()
                    fragment?.dismiss()
                }
            )
        },
        title = {AlertDialogTitle(titleText = title)},
        content = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
            }
            items?.let {
                // With a null or empty list nothing is composed here, not even the trailing info
                // row, so only the title and buttons show.
                if (it.isNotEmpty()) {
                    SelectableItemList(
                        items = it,
                        descs = descs ?: emptyList(),
                        onItemClick = { selectedItem ->
                            positiveAction?.invoke(selectedItem)
                            fragment?.dismiss()
                        }
                    )
                }
            }
        },
        shape = backgroundColor,
        backgroundColor = textColor,
        contentColor = titleColor
    )
}


/**
 * Tapping a row does not close this dialog; it records the index and calls positiveAction. Only
 * the single bottom button closes it, after running negativeAction.
 */
@Composable
fun AlertSoundItemsDialog(
    fragment: DialogFragment?,
    title: Int?,
    positiveAction: ((Int) -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    items: List<SoundItem>? = emptyList()
) {
    // -1 marks that nothing is selected yet; remember keeps the value across recompositions of
    // this call.
    val selectedItem = remember { mutableIntStateOf(-1) }

    val backgroundColor = AlertDialogTheme.shape
    val titleColor = colorResource(id = R.color.text_color_inverse)
    val textColor = colorResource(id = R.color.text_color_inverse)

    // When items is null the buttons slot composes nothing, so no button is shown at all.
    CustomAlertDialog(
        onDismissRequest = { fragment?.dismiss() },
        confirmButton = {
            items?.let {list ->
                val negative = when {
                    // A negative index means no selection, so the button reads back; this branch
                    // is what keeps the list lookup below from seeing -1.
                    selectedItem.intValue < 0 -> R.string.back
                    // The lookup is reached only with an index of 0 or more. For example, with a
                    // selection of 2, list[2].premium true gives unlock, while false or null gives
                    // save.
                    list[selectedItem.intValue.coerceAtLeast(0)].premium == true -> R.string.unlock
                    else -> R.string.save
                }
                // The positive slot is null, so a single button is shown whose label follows the
                // selection.
                AlertDialogButtons(
                    primaryText = null,
                    secondaryText = negative,
                    onPrimary = { fragment?.dismiss() },
                    onSecondary = {
                        negativeAction?.invoke()
                        fragment?.dismiss()
                    }
                )
            }
        },
        title = {AlertDialogTitle(titleText = title)},
        content = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
            }
            items?.let {list ->
                if (list.isNotEmpty()) {
                    // The list reads intValue here, so changing the selection recomposes the rows
                    // with the new bold item.
                    SelectableSoundItemList(
                        items = list,
                        selectedItem = selectedItem.intValue,
                        onItemClick = { selected ->
                            selectedItem.intValue = selected
                            positiveAction?.invoke(selected)
                        }
                    )
                }
            }
        },
        shape = backgroundColor,
        backgroundColor = textColor,
        contentColor = titleColor
    )
}


/**
 * The list's height is held between 200 and 320 dp and it scrolls past that. Descriptions are
 * matched to items by index with getOrNull, so with three items and one description only the first
 * row gets a subtitle.
 */
@Composable
fun SelectableItemList(items: List<String>, descs: List<String>, onItemClick: (Int) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .heightIn(min = 200.dp, max = 320.dp)
    ) {
        itemsIndexed(items) { index, item ->
            ItemRow(item = item, desc = descs.getOrNull(index), index = index, onItemClick = onItemClick)
        }
        // The info row always follows the items and its click does nothing.
        item {
            InfoRow(onClick = {})
        }
    }
}


/**
 * This is the same bounded list without the info row. Each row compares its own index with
 * selectedItem to decide whether it is bold.
 */
@Composable
fun SelectableSoundItemList(
    items: List<SoundItem>,
    selectedItem: Int,
    onItemClick: (Int) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .heightIn(min = 200.dp, max = 320.dp)
    ) {
        itemsIndexed(items) { index, item ->
            SoundItemRow(
                item = item,
                selectedItem = selectedItem,
                index = index,
                onItemClick = onItemClick
            )
        }
    }
}


/**
 * The row reports its index rather than its text. Because clickable comes before padding, the
 * vertical padding lies inside the tap area.
 */
@Composable
fun ItemRow(item: String, desc: String?, index: Int, onItemClick: (Int) -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(index) }
            .padding(
                vertical = AlertDialogTheme.padding,
                horizontal = 0.dp
            ),
        color = Color.Transparent,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(text = item, style = AlertDialogTheme.text)
            // The subtitle Text is composed only when desc is non-null.
            desc?.let {
                Text(
                    text = it,
                    style = AlertDialogTheme.text.copy(fontSize = 12.sp, color = secondaryTextColor),
                    color = secondaryTextColor
                )
            }
        }
    }
}


/**
 * A premium value of true gives a lock icon on cardBackgroundColor tinted textColor. False or null
 * gives a play icon on water tinted frost. The content description follows the same split.
 */
@Composable
fun SoundItemRow(item: SoundItem, selectedItem: Int, index: Int, onItemClick: (Int) -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(index) }
            .padding(
                vertical = AlertDialogTheme.padding,
                horizontal = 0.dp
            ),
        color = Color.Transparent,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(if (item.premium == true) cardBackgroundColor else water),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(if (item.premium == true) R.drawable.ic_lock else R.drawable.ic_play),
                    contentDescription = stringResource(if (item.premium == true) R.string.locked else R.string.play),
                    modifier = Modifier.size(16.dp),
                    tint = if (item.premium == true) textColor else frost
                )
            }

            // Only the row whose index equals selectedItem is ExtraBold; with the initial -1 no
            // row is.
            Text(
                text = item.name,
                style = if (index == selectedItem) AlertDialogTheme.text.copy(fontWeight = FontWeight.ExtraBold) else AlertDialogTheme.text
            )
        }
    }
}

/**
 * A small secondary-colour caption with an info icon, drawn as one clickable row.
 */
@Composable
fun InfoRow(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = secondaryTextColor
        )
        Text(
            text = stringResource(id = R.string.sex_setting_title),
            style = AlertDialogTheme.text.copy(color = secondaryTextColor, fontSize = 12.sp)
        )
    }
}

/**
 * The fragment is null, so the dismiss calls here do nothing. descs is left at its empty default,
 * so the two weekday rows have no subtitles.
 */
@Preview
@Composable
fun PreviewAlertItemsDialog() {
    TellarixTheme {
        AlertItemsDialog(
            fragment = null,
            title = R.string.edit_text,
            positiveButton = R.string.save,
            negativeButton = R.string.cancel,
            positiveAction = null,
            negativeAction = {},
            items = listOf(
                stringResource(R.string.monday),
                stringResource(R.string.tuesday)
            )
        )
    }
}
