/*
 * Renders the personal-parameters card as a list item. The class is itself a LazyItemScope content
 * lambda, so a lazy list can call it with its item scope. Each row turns a field of
 * ParameterState.Content into display text. It passes ParameterItem a ParameterAction that goes to
 * actionHandler when the row is tapped. Missing or non-positive values show as empty text.
 * Pregnancy and breastfeeding rows appear, animated, only when the gender matches.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zendesk.util.StringUtils
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.SquareDivider
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterState
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

/**
 * Holds no state of its own: every row is read from state on each composition, so a new Content
 * value drives all rows.
 */
private class ContentItemContent(
    private val state: ParameterState.Content,
    private val actionHandler: (ParameterAction) -> Unit
) {

    /**
     * itemScope is the lazy item scope it is drawn in and is not used here; the outer
     * column sets the side margins and the inner column draws the rounded card.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Column(Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin))) {
            Column(Modifier
                .padding(horizontal = 0.dp)
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.card_background),
                    RoundedCornerShape(20.dp)
                )
            ) {
                // A null birthday leaves the row blank; otherwise the date is formatted in the
                // device locale's medium date style.
                val birthDateString = state.birthday?.let {
                    SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).format(it.time)
                } ?: ""
                ParameterItem(
                    cornerStyle = 0,
                    iconRes = R.drawable.ic_birthday,
                    text = stringResource(R.string.birthday),
                    desc = birthDateString,
                    action = ParameterAction.BirthdayClicked, actionHandler
                )
                SquareDivider()

                // A null gender becomes an empty string before capitalizing, so the row shows
                // blank text.
                val genderString: String =
                    StringUtils.capitalize(state.gender ?: "")
                ParameterItem(
                    cornerStyle = 1,
                    iconRes = R.drawable.ic_profile,
                    text = stringResource(R.string.gender),
                    desc = genderString,
                    action = ParameterAction.SexClicked, actionHandler
                )
                SquareDivider()


                // Height is kept in centimeters; zero or a negative value means unset and shows
                // nothing.
                val heightString =
                    if (state.height > 0) {
                        if (state.isHeightInMetric) {
                            // Metric height is rounded to whole centimeters, e.g. 175.6 gives 176.
                            Strings.toString(state.height.roundToInt()) +
                                    " " + stringResource(
                                id = R.string.centimeter_unit_abbr
                            )
                        } else {
                            val heightInInches: Double =
                                UnitConversionUtils
                                    .centimetersToInches(state.height)
                            // Both parts truncate rather than round: 70.9 inches gives 5 feet and
                            // 10 inches, shown as 5'10".
                            val feet = (heightInInches / 12).toInt()
                            val inches = (heightInInches % 12).toInt()
                            Strings.toString(feet) + "'" + Strings.toString(inches) + "\""
                        }
                    } else ""

                ParameterItem(
                    cornerStyle = 1,
                    iconRes = R.drawable.ic_height,
                    text = stringResource(R.string.height),
                    desc = heightString,
                    action = ParameterAction.HeightClicked, actionHandler
                )
                SquareDivider()

                val weightString =
                    if (state.weight > 0) {
                        // Metric weight is rounded to whole kilograms; imperial weight is passed
                        // on as the converted pound value.
                        var weightString =
                            Strings.toString(
                                if (state.isWeightInMetric)
                                    state.weight.roundToInt()
                                else
                                    UnitConversionUtils.kilogramsToPounds(state.weight)
                            )
                        // The unit label follows the same metric flag as the number, so the value
                        // and its unit always agree.
                        weightString += " " + stringResource(
                            id =
                            if (state.isWeightInMetric)
                                R.string.kilogram_label
                            else
                                R.string.pound_label
                        )
                        weightString
                    } else
                        ""

                ParameterItem(
                    cornerStyle = 1,
                    iconRes = R.drawable.ic_weight,
                    text = stringResource(R.string.weight),
                    desc = weightString,
                    action = ParameterAction.WeightClicked,
                    actionHandler
                )
                SquareDivider()

                // Levels 0 to 4 map to localized labels; any other value shows blank text.
                val activityLevelString = when (state.activityLevel) {
                    0 -> stringResource(R.string.not_active)
                    1 -> stringResource(R.string.slightly_active)
                    2 -> stringResource(R.string.moderately_active)
                    3 -> stringResource(R.string.active)
                    4 -> stringResource(R.string.very_active)
                    else -> ""
                }
                // Pregnancy and breastfeeding items are only shown for these genders
                val genderMatch =
                    state.gender == "female"
                            || state.gender == "other"
                            || state.gender == stringResource(R.string.settings_personal_info_female)
                            || state.gender == stringResource(R.string.other)
                // genderMatch accepts both the lowercase stored values and the localized labels.
                // The order is 1 when the pregnancy and breastfeeding rows follow this one, and 2
                // when this is the card's last row.
                ParameterItem(
                    cornerStyle =
                    if (genderMatch) {
                        1
                    } else {
                        2
                    },
                    iconRes = R.drawable.ic_activity_level,
                    text = stringResource(R.string.activity_level),
                    desc = activityLevelString,
                    action = ParameterAction.ActivityLevelClicked,
                    actionHandler
                )


                // The two flags are read into locals and passed, with state and the same
                // actionHandler, to PregnancyAndBreastfeedingItems.
                val pregnant = state.isPregnant
                val breastfeeding = state.isBreastfeeding
                // When genderMatch turns false, these rows animate out instead of vanishing at
                // once.
                AnimatedVisibility(visible = genderMatch) {
                    PregnancyAndBreastfeedingItems(
                        pregnant,
                        actionHandler, breastfeeding, state
                    )
                }
            }
        }
    }


}

@Composable
internal fun LazyItemScope.ContentStateItem(
    content: ParameterState.Content,
    function: (ParameterAction) -> Unit
) {
    ContentItemContent(content, function)(this)
}
