package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.history.HistoryMenuIcon
import velnora.com.tellarix.hidrateandroid.parse.widgets.getWidgetBackground
import velnora.com.tellarix.hidrateandroid.parse.widgets.getWidgetContainer
import velnora.com.tellarix.hidrateandroid.parse.widgets.getWidgetTextColor
import java.util.Locale

@Composable
fun DrinkLogWidgetContent(context: Context) {
    // The state key holds a JSON string. If the key is missing, or the adapter decodes the JSON to
    // null, state stays null and the empty screen is shown.
    val state = currentState<Preferences>().let {
        it[DrinkLogWidgetReceiver.widgetStateDefinition]
    }?.let {
        // BitmapJsonAdapter is registered so that Bitmap fields in the stored JSON can be decoded.
        // The Moshi instance is rebuilt on every composition that finds a stored value.
        val moshi: Moshi = Moshi.Builder()
            .add(Bitmap::class.java, BitmapJsonAdapter())
            .build()
        val jsonAdapter: JsonAdapter<DrinkLogWidgetState> = moshi.adapter(DrinkLogWidgetState::class.java)
        // A parse exception from fromJson is not caught here, so it propagates out of this
        // composable.
        jsonAdapter.fromJson(it)
    }
    GlanceTheme {
        // A missing state and a state with zero items both go to EmptyScreen, so
        // WidgetDrinkLogList is only reached from here with at least one item.
        if (state == null || state.items.isEmpty()) {
            // LocalSize.current is passed so the message text can scale to the same size modes
            // that the drink rows use.
            EmptyScreen(context, LocalSize.current)
        } else {
            WidgetDrinkLogList(context, currentState = state)
        }
    }
}

/**
 * Scrollable list of the logged drinks, one row per item.
 */
@Composable
fun WidgetDrinkLogList(context: Context, currentState: DrinkLogWidgetState) {
    val items = currentState.items
    // The resource is resolved through ContextCompat into an ARGB int and wrapped as a fixed
    // Color. getWidgetContainer receives it as a ColorProvider and returns the container color
    // actually used.
    val colorSecondary10 = Color(ContextCompat.getColor(context, R.color.material_dynamic_secondary10))
    LazyColumn(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(getWidgetContainer(ColorProvider(colorSecondary10)))
            .cornerRadius(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This entry has no content, so it only adds an extra list slot before the first drink
        // row.
        item {
            // placeholder item at the top of the list
        }
        // When reached from DrinkLogWidgetContent this check always passes, because empty lists
        // are routed to EmptyScreen there.
        if (items.isNotEmpty()) {
            // Each drink becomes its own lazy item, in the same order as currentState.items.
            items.forEachIndexed { index, itemInfo ->
                item {
                    Column(
                        modifier = GlanceModifier
                            .wrapContentSize()
                            .padding(horizontal = 4.dp)
                    ) {
                        WidgetDrinkLog(context, itemInfo, currentState.isFluidInMetric)
                        // Spacers go only between rows. For three items, indices 0 and 1 get a 4dp
                        // gap below them and index 2 does not, so no gap trails the last row.
                        if (index != items.size - 1) {
                            Spacer(modifier = GlanceModifier.height(4.dp))
                        }
                    }
                }
            }
        }
        // Like the top entry, this adds an empty slot after the last drink row.
        item {
            // placeholder item at the bottom of the list
        }
    }
}

@Composable
fun EmptyScreen(context: Context, size: DpSize) {
    val colorSecondary10 = Color(ContextCompat.getColor(context, R.color.material_dynamic_secondary10))
    Box(
        modifier = GlanceModifier.fillMaxSize()
            .background(getWidgetContainer(ColorProvider(colorSecondary10)))
            .padding(8.dp)
            .cornerRadius(2.dp),
        contentAlignment = Alignment.Center
    ) {
        // The size is matched by equality against the three DpSize constants on DrinkLogWidget. A
        // size equal to none of them gets 16.sp.
        val fontSize: TextUnit = when (size) {
            DrinkLogWidget.wideMode -> 15.sp
            DrinkLogWidget.normalMode -> 14.sp
            DrinkLogWidget.thinMode -> 12.sp
            else -> 16.sp
        }
        val primary90 = Color(ContextCompat.getColor(context, R.color.material_dynamic_primary90))
        // With maxLines = 1 the no-drink message stays on one line and is cut rather than wrapped.
        Text(
            text = context.getString(R.string.history_no_drink),
            style = TextStyle(
                color = getWidgetTextColor(ColorProvider(primary90)),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily("nunito")
            ),
            maxLines = 1
        )
    }
}

/**
 * A single drink entry; the icon, texts and sizes adapt to the widget size mode.
 */
@Composable
fun WidgetDrinkLog(context: Context, info: DrinkLogItemInfo, isFluidInMetric: Boolean) {
    // LocalSize gives the size Glance renders the widget at. The when below compares it by
    // equality with the mode constants, so each branch applies only on an exact match.
    val screenSize = LocalSize.current
    val bottleIconSize: Dp
    val titleTextSize: TextUnit
    val subTitleTextSize: TextUnit
    // Every branch assigns all three vals, as Kotlin requires before use. The else branch repeats
    // the wide values, so an unmatched size gets wide sizing, though the wide-only icon column
    // further down still needs an exact wideMode match.
    when (screenSize) {
        DrinkLogWidget.wideMode -> {
            bottleIconSize = 44.dp
            titleTextSize = 15.sp
            subTitleTextSize = 10.sp
        }
        DrinkLogWidget.normalMode -> {
            bottleIconSize = 40.dp
            titleTextSize = 14.sp
            subTitleTextSize = 8.sp
        }
        DrinkLogWidget.thinMode -> {
            bottleIconSize = 32.dp
            titleTextSize = 12.sp
            subTitleTextSize = 8.sp
        }
        else -> {
            bottleIconSize = 44.dp
            titleTextSize = 15.sp
            subTitleTextSize = 10.sp
        }
    }
    val secondary20 = Color(ContextCompat.getColor(context, R.color.material_dynamic_secondary20))
    val primary90 = Color(ContextCompat.getColor(context, R.color.material_dynamic_primary90))
    // Each row is a fixed 70dp tall. With 10dp of vertical padding top and bottom this leaves 50dp
    // for the content, which the largest 44dp icon fits.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(70.dp)
            .background(getWidgetBackground(ColorProvider(secondary20)))
            .cornerRadius(20.dp)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth().wrapContentHeight()
                .padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // When the item carries no icon, the bundled water drawable is used. The non-null
            // assertion restates the null check just made on info.icon.
            val provider = if (info.icon != null) {
                ImageProvider(info.icon!!)
            } else {
                ImageProvider(R.drawable.ic_history_water)
            }
            // Thin mode drops the bottle image, so its row starts directly with the text column.
            if (screenSize != DrinkLogWidget.thinMode) {
                Image(
                    provider = provider,
                    contentDescription = null,
                    modifier = GlanceModifier.size(bottleIconSize)
                )
            }
            // defaultWeight lets this column share the leftover row width with the right-hand
            // column. Outside thin mode that column also uses defaultWeight, so the two split the
            // space evenly.
            Column(
                modifier = GlanceModifier
                    .padding(start = 10.dp)
                    .defaultWeight(),
                horizontalAlignment = Alignment.Start,
            ) {
                // Subtitle texts use the widget text color at 60% alpha. getColor(context)
                // resolves the provider to a concrete Color so its alpha can be changed, and the
                // copy is wrapped in a new fixed ColorProvider.
                Text(
                    text = info.sipTime.uppercase(Locale.getDefault()),
                    style = TextStyle(
                        color = ColorProvider(getWidgetTextColor(ColorProvider(primary90)).getColor(context).copy(alpha=0.60f)),
                        fontWeight = FontWeight.Medium,
                        fontSize = subTitleTextSize,
                        fontFamily = FontFamily("nunito")
                    ),
                    maxLines = 1
                )
                Text(
                    text = info.liquidName,
                    style = TextStyle(
                        color = getWidgetTextColor(ColorProvider(primary90)),
                        fontWeight = FontWeight.Medium,
                        fontSize = titleTextSize,
                        fontFamily = FontFamily("nunito")
                    ),
                    maxLines = 1
                )
                // The third line normally shows the bottle name. Thin mode shows the liquid amount
                // here instead, because the right-hand amount column is not drawn in that mode.
                if (screenSize != DrinkLogWidget.thinMode) {
                    Text(
                        text = info.bottleName,
                        style = TextStyle(
                            color = ColorProvider(getWidgetTextColor(ColorProvider(primary90)).getColor(context).copy(alpha=0.60f)),
                            fontWeight = FontWeight.Normal,
                            fontSize = subTitleTextSize,
                            fontFamily = FontFamily("nunito")
                        ),
                        maxLines = 1
                    )
                } else {
                    Text(
                        text = info.liquidAmount,
                        style = TextStyle(
                            color = ColorProvider(getWidgetTextColor(ColorProvider(primary90)).getColor(context).copy(alpha=0.60f)),
                            fontWeight = FontWeight.Normal,
                            fontSize = subTitleTextSize,
                            fontFamily = FontFamily("nunito")
                        ),
                        maxLines = 1
                    )
                }
            }
            // The source icon column appears only when the size equals wideMode exactly.
            if (screenSize == DrinkLogWidget.wideMode) {
                Column(
                    modifier = GlanceModifier
                        .padding(horizontal = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // isManualAdd takes precedence over the other flags. Otherwise isBluetooth
                    // picks one drawable pair, and isAdjusted picks the adjusted variant within
                    // that pair. For example, isManualAdd false, isBluetooth true and isAdjusted
                    // true gives ic_nfc_adjusted.
                    val iconRes = if (info.isManualAdd) {
                        HistoryMenuIcon.ManualAdd.icon()
                    } else if (info.isBluetooth) {
                        if (info.isAdjusted) R.drawable.ic_nfc_adjusted else R.drawable.ic_nfc
                    } else {
                        if (info.isAdjusted) R.drawable.ic_bluetooth_adjusted else R.drawable.ic_bluetooth
                    }
                    Column(
                        modifier = GlanceModifier
                    ) {
                        // The tint recolors the drawable with the same text color used for the
                        // titles.
                        Image(
                            provider = ImageProvider(iconRes),
                            contentDescription = null,
                            modifier = GlanceModifier.size(24.dp),
                            colorFilter = ColorFilter.tint(
                                getWidgetTextColor(
                                    ColorProvider(primary90)
                                )
                            )
                        )
                    }

                }
            }
            // The right-hand column is drawn in wideMode, normalMode and any unmatched size.
            if (screenSize != DrinkLogWidget.thinMode) {
                Column(
                    modifier = GlanceModifier
                        .padding(end = 16.dp)
                        .defaultWeight(),
                    horizontalAlignment = Alignment.End
                ) {
                    // This single-space line at subtitle size pushes the amount down, so it lines
                    // up with the liquid name in the left column.
                    Text(
                        text = " ",
                        style = TextStyle(
                            color = getWidgetTextColor(ColorProvider(primary90)),
                            fontWeight = FontWeight.Medium,
                            fontSize = subTitleTextSize,
                            fontFamily = FontFamily("nunito")
                        ),
                        maxLines = 1
                    )
                    Text(
                        text = info.liquidAmount,
                        style = TextStyle(
                            color = getWidgetTextColor(ColorProvider(primary90)),
                            fontWeight = FontWeight.Medium,
                            fontSize = titleTextSize,
                            fontFamily = FontFamily("nunito")
                        ),
                        maxLines = 1
                    )
                    // Thin mode cannot reach this branch, so this condition holds for wideMode and
                    // any unmatched size, which show the hydration amount. normalMode gets a blank
                    // line instead.
                    if (screenSize != DrinkLogWidget.thinMode && screenSize != DrinkLogWidget.normalMode) {
                        Text(
                            text = info.hydrationAmount,
                            style = TextStyle(
                                color = ColorProvider(getWidgetTextColor(ColorProvider(primary90)).getColor(context).copy(alpha=0.60f)),
                                fontWeight = FontWeight.Normal,
                                fontSize = subTitleTextSize,
                                fontFamily = FontFamily("nunito")
                            ),
                            maxLines = 1
                        )
                    } else if (screenSize == DrinkLogWidget.normalMode) {
                        // This blank subtitle keeps the amount column three lines tall in
                        // normalMode, so its lines stay aligned with the left column.
                        Text(
                            text = " ",
                            style = TextStyle(
                                color = ColorProvider(getWidgetTextColor(ColorProvider(primary90)).getColor(context).copy(alpha=0.60f)),
                                fontWeight = FontWeight.Normal,
                                fontSize = subTitleTextSize,
                                fontFamily = FontFamily("nunito")
                            ),
                            maxLines = 1
                        )
                    }
                }
            } else {
                // In thin mode an 8dp gap takes the place of the right-hand column at the end of
                // the row.
                Spacer(modifier = GlanceModifier.width(8.dp))
            }
        }
    }
}
