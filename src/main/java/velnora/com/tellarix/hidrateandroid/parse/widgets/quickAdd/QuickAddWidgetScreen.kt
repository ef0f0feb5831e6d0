/*
 * Renders a Glance home-screen widget for one-tap drink logging. QuickAddWidgetContent reads a
 * JSON string from the widget's Preferences state under
 * DrinkLogWidgetReceiver.widgetStateDefinition. It decodes that string with Moshi into a
 * QuickAddWidgetState, using BitmapJsonAdapter for Bitmap fields. It then picks a layout by
 * comparing LocalSize with QuickAddWidget.small and QuickAddWidget.large: the large layout places
 * up to three saved drinks (QuickAdd cells) and one ManualAdd button in two rows, while the small
 * layout shows only ManualAdd. Both kinds of cell open MainActivity with a "widget_action"
 * parameter, and quick-add taps also pass the drink's amount and liquid id.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.FontFamily
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import com.squareup.moshi.Moshi
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.BitmapJsonAdapter
import velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog.DrinkLogWidgetReceiver
import velnora.com.tellarix.hidrateandroid.parse.widgets.getWidgetBackground
import velnora.com.tellarix.hidrateandroid.parse.widgets.getWidgetTextColor

/**
 * Draws a water-circle icon with a plus on top, and below it an "Add" label unless the widget is
 * small. It must be called inside a Row, because defaultWeight makes it share the row width
 * equally with its sibling cells.
 */
@Composable
fun RowScope.ManualAdd(context: Context) {
    val size = LocalSize.current
    // These defaults apply to any size that is neither QuickAddWidget.small nor
    // QuickAddWidget.large, since only an exact match with one of those two changes them. For
    // example, small gives a 44dp icon and 8sp text, but the text is hidden at that size anyway.
    var iconSize = 40.dp
    var textSize = 16.sp

    if (size == QuickAddWidget.small) {
        iconSize = 44.dp
        textSize = 8.sp
    } else if (size == QuickAddWidget.large) {
        iconSize = 44.dp
        textSize = 12.sp
    }

    Box(
        modifier = GlanceModifier
            .defaultWeight()
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            GlanceModifier.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The action is built once and attached to the enclosing Box rather than to each
            // image, so the circle and the plus form a single tap target.
            val destination = actionStartActivity(
                Intent(context, MainActivity::class.java),
                actionParametersOf(
                    ActionParameters.Key<String>("widget_action") to "manual_add_button"
                )
            )
            Box(
                modifier = GlanceModifier.clickable(destination),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    modifier = GlanceModifier
                        .size(iconSize),
                    contentScale = ContentScale.FillBounds,
                    provider = ImageProvider(R.drawable.ic_water_circle),
                    contentDescription = null,
                )
                // Box stacks its children, so this plus icon is drawn at its natural size, centred
                // over the circle drawn above it.
                Image(
                    modifier = GlanceModifier
                        .wrapContentSize(),
                    contentScale = ContentScale.FillBounds,
                    provider = ImageProvider(R.drawable.ic_add_white),
                    contentDescription = "Add",
                )
            }
            // The label is omitted at the small size to save space, which means the 8sp text size
            // chosen for small is never actually applied.
            if (size != QuickAddWidget.small) {
                // The colour is resolved from the dynamic-palette resource at composition time and
                // then passed through getWidgetTextColor before it is used.
                val textColor = Color(
                    ContextCompat.getColor(
                        context,
                        R.color.material_dynamic_primary90
                    )
                )
                Text(
                    text = "Add",
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    style = QuickAddWidget.textStyle.copy(
                        color = getWidgetTextColor(ColorProvider(textColor)),
                        fontSize = textSize,
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily("nunito")
                    ),
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Renders one saved drink as a tappable icon with its description below. When info is null it
 * still emits an empty weighted Column, so the slot is kept and the row's other cells keep equal
 * widths.
 */
@Composable
fun RowScope.QuickAdd(context: Context, info: QuickAddItemInfo?) {
    val size = LocalSize.current
    var iconSize = 40.dp
    var textSize = 16.sp

    if (size == QuickAddWidget.small) {
        iconSize = 44.dp
        textSize = 8.sp
    } else if (size == QuickAddWidget.large) {
        iconSize = 44.dp
        textSize = 12.sp
    }

    // Example: with only two saved items, items.getOrNull(2) passes null here, so the second row
    // shows a blank cell beside ManualAdd instead of letting ManualAdd stretch across the whole
    // row.
    if (info != null) {
        Box(
            modifier = GlanceModifier
                .defaultWeight()
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                GlanceModifier.wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A drink with no stored bitmap falls back to the generic history-water drawable.
                val image = info.bitmap?.let { ImageProvider(it) } ?: ImageProvider(R.drawable.ic_history_water)
                // MainActivity receives "manual_add" together with this item's amount and liquid
                // id, so it can log this exact drink rather than open a free-form entry.
                val destination = actionStartActivity(
                    Intent(context, MainActivity::class.java),
                    actionParametersOf(
                        ActionParameters.Key<String>("widget_action") to "manual_add",
                        ActionParameters.Key<String>("widget_quick_add_ml") to info.amountInMl,
                        ActionParameters.Key<String>("widget_quick_add_type") to info.liquidId
                    )
                )
                // Only the image is clickable here; the description text below it does not react
                // to taps.
                Image(
                    modifier = GlanceModifier
                        .size(iconSize)
                        .clickable(destination),
                    contentScale = ContentScale.FillBounds,
                    provider = image,
                    contentDescription = info.liquidType,
                )
                if (size != QuickAddWidget.small) {
                    val textColor = Color(
                        ContextCompat.getColor(
                            context,
                            R.color.material_dynamic_primary90
                        )
                    )
                    Text(
                        text = info.description,
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        style = QuickAddWidget.textStyle.copy(
                            color = getWidgetTextColor(ColorProvider(textColor)),
                            fontSize = textSize,
                            textAlign = TextAlign.Center,
                            fontFamily = FontFamily("nunito")
                        ),
                        maxLines = 1
                    )
                }
            }
        }
    } else {
        // This empty placeholder takes up one weighted share of the row.
        Column(
            modifier = GlanceModifier
                .wrapContentWidth()
                .defaultWeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
        }
    }
}

/**
 * Reads the stored widget state, sizes the background square to match the widget size, and lays
 * out the quick-add cells for the large and small sizes.
 */
@Composable
fun QuickAddWidgetContent(context: Context) {
    // currentState returns the Preferences stored for this particular widget instance; the JSON is
    // read under the key defined on DrinkLogWidgetReceiver.
    val prefs = currentState<Preferences>()
    val widgetBundlePreferencesJson =
        prefs[DrinkLogWidgetReceiver.widgetStateDefinition]

    // If no JSON has been stored yet, the state stays null and the widget shows only its
    // background square. fromJson can also yield null, with the same result. The Moshi instance is
    // rebuilt each time this code composes.
    val drinkLogWidgetState: QuickAddWidgetState? = widgetBundlePreferencesJson?.let {
        val moshi = Moshi.Builder()
            .add(Bitmap::class.java, BitmapJsonAdapter())
            .build()
        val adapter = moshi.adapter(QuickAddWidgetState::class.java)
        adapter.fromJson(widgetBundlePreferencesJson)
    }

    GlanceTheme {
        val size = LocalSize.current
        // Background square side: 92dp for small, 200dp for large, and 60dp for any other size.
        var boxSize = 60.dp

        if (size == QuickAddWidget.small) {
            boxSize = 92.dp
        } else if (size == QuickAddWidget.large) {
            boxSize = 200.dp
        }

        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Like the text colour, the background colour comes from a dynamic-palette resource
            // and is passed through getWidgetBackground before it is applied.
            val backgroundColor = Color(
                ContextCompat.getColor(
                    context,
                    R.color.material_dynamic_secondary20
                )
            )
            Box(
                modifier = GlanceModifier
                    .padding(16.dp)
                    .appWidgetBackground()
                    .size(boxSize)
                    .background(getWidgetBackground(ColorProvider(backgroundColor))),
                contentAlignment = Alignment.Center,
            ) {
                // Nothing is drawn inside the square until a state has been decoded.
                drinkLogWidgetState?.let {
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val items = drinkLogWidgetState.items

                        // Only the large and small sizes get cells; any other size ends up with an
                        // empty Column inside the square.
                        if (size == QuickAddWidget.large) {
                            Row(
                                modifier = GlanceModifier
                                    .fillMaxWidth()
                                    .defaultWeight(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // take(2) handles short lists: with zero or one saved items the
                                // top row holds fewer cells, and those cells take the full row
                                // width between them.
                                items.take(2).forEach {
                                    QuickAdd(context, it)
                                }
                            }

                            // The spacer puts a fixed 4dp gap between the two rows, whose heights
                            // are shared by defaultWeight.
                            Spacer(GlanceModifier.height(4.dp))

                            Row(
                                modifier = GlanceModifier
                                    .fillMaxWidth()
                                    .defaultWeight(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // getOrNull(2) returns null when there are fewer than three items,
                                // and QuickAdd turns that null into a blank placeholder cell.
                                QuickAdd(context, items.getOrNull(2))
                                ManualAdd(context)
                            }
                        } else if (size == QuickAddWidget.small) {
                            Row(
                                modifier = GlanceModifier
                                    .fillMaxWidth()
                                    .defaultWeight(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The small layout gives up the saved drinks and shows only the
                                // manual-add button, without its label.
                                ManualAdd(context)
                            }
                        }
                    }
                }
            }
        }
    }
}
