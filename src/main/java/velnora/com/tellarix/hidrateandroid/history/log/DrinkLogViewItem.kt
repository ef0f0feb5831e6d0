/*
 * Draws one history row for a drink sip as a rounded card: a liquid image, a column with the sip
 * time, liquid name and bottle label, a status icon, and a column with the amount and hydration
 * percentage. The caller passes the sip with the bottle and liquid it refers to, which may be
 * null, plus the unit system and edit mode. In edit mode a checkbox appears, and tapping the card
 * toggles a local checked state that is reported through onCheckChanged; otherwise a tap hands the
 * sip to onItemClick. The isAdjusted extension picks between the plain and adjusted source icons,
 * and the private builders only feed the preview.
 */
package velnora.com.tellarix.hidrateandroid.history.log

import androidx.annotation.DrawableRes
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import coil.transform.CircleCropTransformation
import velnora.com.design.theme.AppFontFamily
import velnora.com.design.theme.CardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.components.AutoSizeText
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.history.HistoryMenuIcon
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.utils.ImageUrlOrRes
import java.text.DateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

@ExperimentalAnimationApi
@ExperimentalUnitApi
@Composable
fun DrinkLogViewItem(
    sip: TellarixSip,
    bottle: TellarixBottle?,
    liquid: TellarixLiquid?,
    isMetric: Boolean,
    shouldAddBottomPadding: Boolean = true,
    shouldAddTopPadding: Boolean = true,
    inEditState: Boolean = false,
    onCheckChanged: (isChecked: Boolean) -> Unit = {},
    isChecked: Boolean = false,
    onItemClick: (sip: TellarixSip) -> Unit
) {
    // The context is captured once so click handlers and label lookups outside stringResource can
    // read strings and show the alert dialog.
    val context = LocalContext.current
    // Seeded from isChecked again whenever isChecked or the sip changes. Between those changes,
    // this state drives the checkbox.
    val checked = remember(sip, isChecked) { mutableStateOf(isChecked) }

    // Both paddings are 2dp unless the caller turns them off, so stacked rows sit 4dp apart. Sips
    // with hydrationImpact of zero or below are drawn at half opacity.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = if (shouldAddTopPadding) 2.dp else 0.dp,
                bottom = if (shouldAddBottomPadding) 2.dp else 0.dp
            )
            .defaultMinSize(minHeight = 70.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(color = CardBackgroundColor)
            .alpha(if (sip.hydrationImpact > 0) 1f else .5f)
            .clickable {
                // The whole card acts as the checkbox in edit mode. It flips the same state the
                // Checkbox reads, so the box and the callback never disagree.
                if (inEditState) {
                    checked.value = !checked.value
                    onCheckChanged(checked.value)
                } else {
                    onItemClick(sip)
                }
            }
            .padding(vertical = 10.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox takes space at the start of the row, which is why the text column's
            // weight drops from 4 to 3 in edit mode.
            if (inEditState) {
                Checkbox(
                    checked = checked.value,
                    onCheckedChange = {
                        checked.value = it
                        onCheckChanged(it)
                    },
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(R.color.card_background),
                        checkmarkColor = colorResource(R.color.water),
                        uncheckedColor = colorResource(R.color.card_background)
                    )
                )
            }

            // Falls back to a bundled water drawable when the liquid is missing or has no image
            // URL. Only a URL image goes through the circle crop below.
            val imageUrl = liquid?.imageUrl
            val liquidImage = if (imageUrl != null) {
                ImageUrlOrRes.ImageUrl(imageUrl)
            } else {
                ImageUrlOrRes.ResValue(R.drawable.ic_history_water)
            }

            // The image has weight 1 against the text column's 4 (or 3), the status row's 1 and
            // the amount column's 2.5, so its 50dp size is only a preferred size inside that
            // share.
            Image(
                painter = liquidImage.getImagePainter {
                    transformations(CircleCropTransformation())
                },
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .weight(weight = 1f, fill = true)
            )

            // A sip with no bottle serial number was added by hand and gets the manual-add label.
            // A sip with a serial but no loaded bottle, or a bottle without a name, falls back to
            // the literal "Bottle".
            val bottleLabel = if (sip.bottleSerialNumber == null) {
                context.getString(R.string.history_manual_add)
            } else {
                bottle?.name ?: "Bottle"
            }

            Column(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(
                        weight = if (inEditState) 3f else 4f,
                        fill = true
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The time uses the device locale's short time style, and an upper-cased result
                // such as "12:00 AM" is shown. A sip without a time still gets an empty line, so
                // the three rows keep their positions.
                val localTime = if (sip.time != null) {
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(sip.time!!)
                } else {
                    ""
                }
                Text(
                    text = localTime.uppercase(Locale.getDefault()),
                    color = colorResource(R.color.text_color_secondary),
                    maxLines = 1,
                    fontSize = TextUnit(10f, TextUnitType.Sp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis
                )

                // Three cases: the loaded liquid's own name. A liquid id that could not be
                // resolved to a loaded liquid gives the unknown-liquid text. No liquid id at all
                // gives the default liquid name.
                val liquidName = if (liquid?.name != null) {
                    liquid.name
                } else if (sip.liquidId != null) {
                    context.getString(R.string.history_default_unknown_liquid)
                } else {
                    context.getString(R.string.history_default_liquid_name)
                }

                Text(
                    text = liquidName,
                    color = colorResource(R.color.text_color),
                    maxLines = 1,
                    fontSize = TextUnit(16f, TextUnitType.Sp),
                    letterSpacing = TextUnit(-.39f, TextUnitType.Sp),
                    fontFamily = AppFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis
                )

                Text(
                    text = bottleLabel,
                    color = colorResource(R.color.text_color_secondary),
                    maxLines = 1,
                    fontSize = TextUnit(12f, TextUnitType.Sp),
                    letterSpacing = TextUnit(-.29f, TextUnitType.Sp),
                    fontFamily = AppFontFamily,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // A sip that is not yet saved to the server is still syncing
            val isManual = sip.objectId == null && sip.isDirty
            // Used only together with isManual below. A synced sip over the limit still shows its
            // normal source icon.
            val aboveMax = sip.isAboveSipLimit

            // Manual sips take the manual-add menu icon. Serials starting with "H1" get the NFC
            // icons and all other serials get the Bluetooth icons, each with an adjusted variant
            // when isAdjusted() is true.
            @DrawableRes val menuIcon = if (sip.bottleSerialNumber == null) {
                HistoryMenuIcon.ManualAdd.icon()
            } else if (sip.bottleSerialNumber!!.startsWith("H1")) {
                if (sip.isAdjusted()) R.drawable.ic_nfc_adjusted else R.drawable.ic_nfc
            } else {
                if (sip.isAdjusted()) R.drawable.ic_bluetooth_adjusted else R.drawable.ic_bluetooth
            }

            Row(
                modifier = Modifier
                    .weight(1f, true)
                    .padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End

            ) {
                // Order matters here. An unsynced sip over the limit shows a tappable alert that
                // opens a one-button warning dialog. Any other unsynced sip shows a spinner. Only
                // synced sips show the source icon chosen above.
                if (aboveMax && isManual) {
                    IconButton(
                        onClick = {
                            context.createAlertDialog(
                                title = R.string.warning,
                                message = R.string.history_sip_too_large_warning,
                                positiveButtonText = R.string.got_it,
                                negativeButtonText = null,
                                positiveAction = {}).show()
                        },
                        modifier = Modifier
                            .size(24.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_alert),
                            contentDescription = null
                        )

                    }
                } else if (isManual) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(24.dp),
                            color = colorResource(R.color.water),
                            strokeWidth = 3.dp
                        )
                    }
                } else {
                    Icon(
                        painter = painterResource(menuIcon),
                        contentDescription = null,
                        tint = colorResource(R.color.text_color),
                        modifier = Modifier
                            .size(24.dp)
                    )
                }
            }

            // The unit label follows the same isMetric flag that is passed to the amount
            // formatter, so the number and its suffix stay in the same system.
            val unit = if (isMetric) {
                stringResource(R.string.add_liquid_ml)
            } else {
                stringResource(R.string.add_liquid_oz)
            }
            Column(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(2.5f, true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // An empty line in the same 10sp style as the time label, so the amount lines up
                // with the liquid name in the left column.
                Text(
                    text = "",
                    color = colorResource(R.color.text_color_50_perc),
                    maxLines = 1,
                    fontSize = TextUnit(10f, TextUnitType.Sp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis
                )
                // The stored amount is formatted by getDisplayStringFromAmountMl for the chosen
                // unit system, and the unit label is appended after a space.
                Text(
                    text = sip.amount.getDisplayStringFromAmountMl(isMetric) + " " + unit,
                    color = colorResource(R.color.text_color),
                    maxLines = 1,
                    fontSize = TextUnit(16f, TextUnitType.Sp),
                    letterSpacing = TextUnit(-.39f, TextUnitType.Sp),
                    fontFamily = AppFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis
                )

                // The impact is a fraction scaled to a whole percent, so 0.75 becomes "75%" and
                // 1.0 becomes "100%". The format uses the default locale.
                val hydrationImpact = String.format(
                    "%.0f",
                    sip.hydrationImpact * 100
                ) + "%"
                // A positive impact uses the normal label. Zero or negative uses the disabled
                // label, matching the half-opacity card.
                val hydrationLabel = if (sip.hydrationImpact > 0) {
                    stringResource(id = R.string.hydration_amount, hydrationImpact)
                } else {
                    stringResource(id = R.string.hydration_amount_disabled, hydrationImpact)
                }
                // AutoSizeText is used so a long localized label stays on one line within the
                // 2.5-weight column.
                AutoSizeText(
                    hydrationLabel,
                    TextStyle(
                        fontSize = TextUnit(12f, TextUnitType.Sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily,
                        letterSpacing = TextUnit(-.29f, TextUnitType.Sp)
                    ),
                    textColor = colorResource(R.color.text_color_secondary),
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * True only when the amount is positive, start equals stop, and max is non-zero. DrinkLogViewItem
 * uses it to choose the adjusted NFC or Bluetooth icon.
 */
fun TellarixSip.isAdjusted(): Boolean {
    return amount > 0 && (start - stop ==
            0) && max != 0
}

/**
 * Renders a metric row from the fixed sample sip, liquid and bottle below on a white background,
 * with the default paddings and no edit mode.
 */
@ExperimentalAnimationApi
@ExperimentalUnitApi
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun Preview_DrinkLogViewItem() {
    DrinkLogViewItem(sip = getTellarixSip(), bottle = getTellarixBottle(), liquid = getTellarixLiquid(), isMetric = true, onItemClick = { })

}

/**
 * Builds a sample sip for the preview with a fixed midnight time and placeholder ids. The amount
 * defaults to 50.
 */
private fun getTellarixSip(amount: Float = 50f): TellarixSip {
    // Every field from year down to millisecond is set, so the sample time does not depend on when
    // the preview runs.
    val calendar = GregorianCalendar()
    calendar.set(Calendar.YEAR, 2020)
    calendar.set(Calendar.MONTH, 12)
    calendar.set(Calendar.DAY_OF_MONTH, 22)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return TellarixSip(
        "objectId",
        amount,
        "userId",
        "dayObjectId",
        "liquidObjectId",
        "clientSipId",
        calendar.time,
        0,
        0,
        0,
        0,
        "",
        "",
        "",
        null,
        1.0f,
        ""
    )
}

/**
 * The sample liquid has a non-null name and imageUrl, so the preview takes the named-liquid path
 * and the URL image path.
 */
private fun getTellarixLiquid(): TellarixLiquid {
    return TellarixLiquid(
        objectId = "objectId",
        iso = "iso",
        name = "liquid name",
        type = "WATER",
        colorOne = "colorOne",
        colorTwo = "colorTwo",
        visibility = "visibility",
        alcohol = 0f,
        imageUrl = "imageUrl",
        deprecated = false,
        hydrationImpact = 1f,
        hot = false
    )
}

/**
 * The bottle uses TellarixBottle's default constructor, so the bottle label shows whatever name
 * that default carries, or "Bottle" if the name is null.
 */
private fun getTellarixBottle(): TellarixBottle {
    return TellarixBottle()
}
