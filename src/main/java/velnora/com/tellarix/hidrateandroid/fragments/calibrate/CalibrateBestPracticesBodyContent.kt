/*
 * Builds the calibration best-practices page. Four cards, each pairing a localized tip about
 * setting the bottle down, syncing or washing with its illustration, are collected into a list.
 * The list, the screen padding and the action handler are then handed to BestPracticesContentState
 * to render.
 */
package velnora.com.tellarix.hidrateandroid.fragments.calibrate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles.PairBottleViewModel

@Composable
internal fun CalibrateBestPracticesBodyContent(
    paddingValues: PaddingValues,
    actionHandler: (PairBottleViewModel.PairBottleAction) -> Unit,
) {
    // stringResource can only be called during composition, so the card texts are resolved here,
    // inside the composable, on each recomposition.
    val list = listOf(
        CardItem(
            stringResource(R.string.after_drinking_set_the_bottle_on_a_flat_surface_for_a_few_seconds_so_the_sensor_can_measure_the_water_level),
            R.drawable.calibrate_best_use_3,
        ),
        CardItem(
            stringResource(R.string.after_refiling_set_the_bottle_on_a_flat_surface_for_a_few_seconds_so_the_sensor_can_measure_the_water_level),
            R.drawable.calibrate_best_use_1,
        ),
        CardItem(
            stringResource(R.string.at_least_once_every_day_or_two_bring_the_bottle_and_the_app_near_one_another_to_record_your_water_intake),
            R.drawable.calibrate_best_use_2,
        ),
        CardItem(
            stringResource(R.string.before_washing_always_remove_sensor_puck_never_submerge_or_put_in_dishwasher),
            R.drawable.calibrate_best_use_4,
        ),
    )
    BestPracticesContentState(
        paddingValues = paddingValues,
        actionHandler = actionHandler,
        cards = list,
    )
}
