/*
 * Shows a full-screen list of best-practice tip cards for a tap bottle, each card pairing a
 * localized string with a drawable. A transparent calibration toolbar sits on top, and the same
 * action handler goes to both the toolbar and the content, so user actions from either reach the
 * caller as PairBottleAction values.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addTapBottle

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.tellarix.exhaustive

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.BestPracticesContentState
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateToolbar
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CardItem
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel

/**
 * The card list is built fresh on each composition, and its order is the order handed to
 * BestPracticesContentState; the drawables run 1, 2, 4, 3, so each image is matched to its text
 * rather than to its number.
 */
@Composable
fun TapBottleBestPracticesScreen(
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit
) {
    // The surface paints the theme background, which shows through the transparent toolbar colour.
    Surface(color = MaterialTheme.colors.background) {
        // Scaffold computes paddingValues for the top bar and hands them on to the content
        // unchanged.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CalibrateToolbar(
                    actionHandler,
                    Color.Transparent,
                )
            }
        ) { paddingValues ->
            BestPracticesContentState(
                paddingValues = paddingValues,
                actionHandler = actionHandler,
                cards = listOf(
                    CardItem(
                        stringResource(R.string.after_finishing_a_bottle_tap_your_phone_to_the_nfc_tag_on_its_front_to_log_a_full_bottle_s_worth_towards_your_daily_goal),
                        R.drawable.tap_bp_1
                    ),
                    CardItem(
                        stringResource(R.string.long_press_the_glow_timer_button_to_set_a_daily_12_hour_reminder_on_your_bottle_repeating_every_day),
                        R.drawable.tap_bp_2
                    ),
                    CardItem(
                        stringResource(R.string.press_the_snooze_button_to_skip_your_next_glow_reminder),
                        R.drawable.tap_bp_4
                    ),
                    CardItem(
                        stringResource(R.string.select_from_7_glow_colors_for_your_hourly_reminders_by_tapping_the_color_button),
                        R.drawable.tap_bp_3
                    ),
                ),
            )
        }.exhaustive
    }
}
