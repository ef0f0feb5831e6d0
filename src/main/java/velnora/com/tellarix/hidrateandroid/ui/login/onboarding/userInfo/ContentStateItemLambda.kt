/*
 * Draws one lazy-list item for the onboarding parameters screen from a single
 * ParameterState.Content snapshot: a header, then a rounded card of rows for birthday, gender,
 * height, weight and activity level. When the raw gender matches the localized female or other
 * text, pregnancy and breastfeeding switches follow. Each row and switch sends a ParameterAction
 * to actionHandler and keeps no state of its own, so shown values change only when the caller
 * recomposes with a new state. Stored height and weight are shown in metric units or converted to
 * imperial, depending on the state's flags.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zendesk.util.StringUtils

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.misc.OnboardHeader
import velnora.com.tellarix.hidrateandroid.ui.login.misc.RoundedDivider
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterAction
import velnora.com.tellarix.hidrateandroid.ui.login.onboarding.userInfo.OnboardParameterViewModel.ParameterState
import velnora.com.tellarix.hidrateandroid.utils.Strings
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils

import java.text.SimpleDateFormat

import kotlin.math.roundToInt

/**
 * Item list
 */
internal class ContentStateItemLambda(
    private val state: ParameterState.Content,
    private val actionHandler: (ParameterAction) -> Unit,
) {
    /**
     * Runs each time the item composes. It reads every value from the state captured at
     * construction, so showing new values needs a new instance built from the updated state. The
     * item scope is received but not referenced in the body.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        // The outer column takes its side margin from a dimension resource and has no vertical
        // padding, so the header and card sit flush with neighbouring list items.
        Column(
            modifier =
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.standard_side_margin),
                    vertical = 0.dp,
                ),
        ) {
            OnboardHeader(
                title = stringResource(R.string.onboard_parameters_title),
            )

            Spacer(
                modifier = Modifier.height(24.dp),
            )

            // Padding comes before background in this chain, so the card colour and 20dp rounding
            // are drawn inside the extra 16dp inset, not behind it.
            Column(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.card_background),
                        shape = RoundedCornerShape(20.dp),
                    ),
            ) {
                // Uses the locale's medium date style. A null birthday gives an empty description
                // rather than a placeholder.
                val formattedDate =
                    if (state.birthday != null) {
                        SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(state.birthday!!.time)
                    } else {
                        ""
                    }

                // The leading argument is 0 only for this first row. The middle rows pass 1, and
                // the activity row passes 1 or 2; how ParameterItem uses it is defined there.
                ParameterItem(
                    0,
                    icon = R.drawable.ic_birthday,
                    text = stringResource(R.string.birthday),
                    desc = formattedDate,
                    action = ParameterAction.BirthdayClicked,
                    actionHandler = actionHandler,
                )

                RoundedDivider()

                // A null gender is shown as blank. Only this display copy is capitalized, and the
                // comparisons further down still use the raw state.gender.
                val formattedGender = StringUtils.capitalize(state.gender ?: "")
                ParameterItem(
                    1,
                    icon = R.drawable.ic_profile,
                    text = stringResource(R.string.gender),
                    desc = formattedGender,
                    action = ParameterAction.SexClicked,
                    actionHandler = actionHandler,
                )

                RoundedDivider()

                // Height is treated as centimetres. Zero or negative gives an empty description.
                // In metric, 180.4 rounds to "180" plus the centimetre abbreviation.
                val formattedHeight =
                    when {
                        state.height > 0 ->
                            if (state.isHeightInMetric) {
                                Strings.toString(state.height.roundToInt()) + " " + stringResource(R.string.centimeter_unit_abbr)
                            } else {
                                // Imperial path: 180 cm is about 70.87 inches. Dividing by 12 and
                                // truncating gives 5 feet, and 70.87 % 12 ≈ 10.87 truncates to 10,
                                // so the text is 5'10".
                                val heightInInches =
                                    UnitConversionUtils.centimetersToInches(state.height)
                                // Both parts truncate instead of rounding, so 5'11.9" shows as
                                // 5'11" and never rolls over to 6'0".
                                val heightFeet = (heightInInches / 12).toInt()
                                val heightRemainingInches = (heightInInches % 12).toInt()
                                Strings.toString(heightFeet) + "'" + Strings.toString(heightRemainingInches) + "\""
                            }

                        else -> ""
                    }

                ParameterItem(
                    1,
                    icon = R.drawable.ic_height,
                    text = stringResource(R.string.height),
                    desc = formattedHeight,
                    action = ParameterAction.HeightClicked,
                    actionHandler = actionHandler,
                )

                RoundedDivider()

                val formattedWeight =
                    when {
                        // Weight is treated as kilograms, and zero or negative gives blank. In
                        // metric, 72.6 rounds to "73" with the kilogram label. In imperial, the
                        // converter's result goes to Strings.toString without rounding here,
                        // followed by the pound label.
                        state.weight > 0.0 ->
                            Strings.toString(
                                if (state.isWeightInMetric) {
                                    state.weight.roundToInt()
                                } else {
                                    UnitConversionUtils.kilogramsToPounds(
                                        state.weight,
                                    )
                                },
                            ) + " " + if (state.isWeightInMetric) stringResource(R.string.kilogram_label) else stringResource(R.string.pound_label)

                        else -> ""
                    }

                ParameterItem(
                    1,
                    icon = R.drawable.ic_weight,
                    text = stringResource(R.string.weight),
                    desc = formattedWeight,
                    action = ParameterAction.WeightClicked,
                    actionHandler = actionHandler,
                )

                RoundedDivider()

                // Maps the activity level codes 0 to 4 to labels from lowest to highest. Any other
                // value, including unset codes, leaves the description empty.
                val leastActiveText =
                    when (state.activityLevel) {
                        0 -> stringResource(R.string.not_active)
                        1 -> stringResource(R.string.slightly_active)
                        2 -> stringResource(R.string.moderately_active)
                        3 -> stringResource(R.string.active)
                        4 -> stringResource(R.string.very_active)
                        else -> ""
                    }

                // Gender is matched by exact equality with these localized strings. A stored value
                // that differs in case or language matches neither, which hides the extra rows.
                val female = stringResource(R.string.settings_personal_info_female)
                val other = stringResource(R.string.settings_personal_info_other)

                // Activity level is the last row unless the pregnancy/breastfeeding rows follow
                ParameterItem(
                    if (state.gender == female || state.gender == other) 1 else 2,
                    icon = R.drawable.ic_activity_level,
                    text = stringResource(R.string.activity_level),
                    desc = leastActiveText,
                    action = ParameterAction.ActivityLevelClicked,
                    actionHandler = actionHandler,
                )

                // This uses the same condition as the activity row's leading argument, so the
                // row's argument and the appearance of the extra rows always agree. Changing one
                // requires changing the other. Toggling gender animates the rows in or out instead
                // of popping them.
                AnimatedVisibility(visible = state.gender == female || state.gender == other) {
                    Column {
                        // Both flags come from the captured state. The switches below only mirror
                        // them and never hold their own checked value.
                        val isPregnant = state.isPregnant
                        val isBreastfeeding = state.isBreastfeeding

                        // The divider sits inside the animated column, so it appears and
                        // disappears together with the pregnancy row. This avoids leaving a
                        // dangling separator under the activity row.
                        RoundedDivider()

                        Row(
                            modifier =
                                Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                            horizontalArrangement = spacedBy(16.dp),
                        ) {
                            // Weight 1f gives the label all leftover width, pushing the switch to
                            // the row's end. Vertical centring keeps a multi-line label aligned
                            // with the switch.
                            Text(
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                text = stringResource(R.string.pregnant),
                            )

                            // The switch is controlled by state: a tap only sends ParameterToggled
                            // with key "pregnant" and the requested value. The thumb moves only
                            // after the handler updates state and this item is rebuilt.
                            Switch(
                                checked = isPregnant,
                                colors =
                                    SwitchDefaults.colors(
                                        checkedThumbColor = colorResource(R.color.switchChecked),
                                        checkedTrackColor = colorResource(R.color.primaryDark),
                                        uncheckedThumbColor = colorResource(R.color.switchUnchecked),
                                        uncheckedTrackColor = colorResource(R.color.switchUnchecked),
                                    ),
                                onCheckedChange = { checked ->
                                    actionHandler(
                                        ParameterAction.ParameterToggled(
                                            "pregnant", checked,
                                        ),
                                    )
                                },
                            )
                        }

                        RoundedDivider()

                        Row(
                            modifier =
                                Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                            horizontalArrangement = spacedBy(16.dp),
                        ) {
                            Text(
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                text = stringResource(R.string.breastfeeding),
                            )

                            // The breastfeeding row reports under the key "nursing", not its
                            // label, so handlers must match that exact key. The colours repeat the
                            // pregnancy switch so both rows look identical.
                            Switch(
                                checked = isBreastfeeding,
                                colors =
                                    SwitchDefaults.colors(
                                        checkedThumbColor = colorResource(R.color.switchChecked),
                                        checkedTrackColor = colorResource(R.color.primaryDark),
                                        uncheckedThumbColor = colorResource(R.color.switchUnchecked),
                                        uncheckedTrackColor = colorResource(R.color.switchUnchecked),
                                    ),
                                onCheckedChange = { checked ->
                                    actionHandler(
                                        ParameterAction.ParameterToggled(
                                            "nursing", checked,
                                        ),
                                    )
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
