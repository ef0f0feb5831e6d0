/*
 * Builds the lazy-list card for one liquid. The card shows the liquid's image with overlays for
 * hidden and locked states, its name, and three setting rows: visibility, counting toward the
 * goal, and hydration impact. Every value is read from state.drinkType and
 * billingRepository.ifUserHasPremium. The eye button and the goal switch are wired through
 * ToggleVisibleHandler and CountTowardsGoalHandler, which both receive actionHandler. The switch's
 * checked value comes straight from state, so it only moves once a new state is supplied. Users
 * without premium also get an upsell block below the card.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import com.tellarix.iap.BillingRepository
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.compose.UpsellViews
import kotlin.math.roundToInt

/**
 * Renders the lazy-list item for a loaded liquid. Every user action goes out through
 * actionHandler as a LiquidInfoAction.
 */
@Composable
internal fun LiquidInfoContentItem(
    billingRepository: BillingRepository,
    activity: Activity,
    state: LiquidInfoState.Content,
    actionHandler: (LiquidInfoAction) -> Unit,
) {
        // Modifier order matters here. The padding applied before background insets the rounded
        // card by 16dp at the sides and 24dp at the top. The bottom padding applied after
        // background adds 8dp inside the card instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .background(
                    color = cardBackgroundColor,
                    shape = RoundedCornerShape(20.dp),
                )
                .padding(bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The 30dp spacer gives the image room below the card's rounded top edge.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
            )
            // This Box holds the hidden-state overlay and the image box as siblings, so the
            // overlay's zIndex decides which one draws on top.
            Box(
                modifier = Modifier
            ) {
                // For a hidden liquid, a transparent 100dp circle matching the image size is
                // placed over it. The zIndex of 2 draws it above the image box even though it is
                // declared first. Being transparent, it lets the dimmed image show around the
                // centered eye icon.
                if (!state.drinkType.visible) {
                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .zIndex(2f)
                            .clip(CircleShape)
                            .background(color = Color.Transparent)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_eye_inactive),
                            contentDescription = stringResource(id = R.string.invisible),
                            tint = textColor,
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Center)
                                .zIndex(2f)
                        )
                    }
                }
                Box(
                    modifier = Modifier
                ) {
                    // The image is loaded through the ImageLoader taken from composition locals
                    // and cropped into a circle before drawing.
                    val painter = rememberImagePainter(
                        data = state.drinkType.liquid.imageUrl,
                        imageLoader = LocalImageLoader.current,
                        builder = {
                            transformations(CircleCropTransformation())
                        }
                    )
                    // The image is dimmed to 30% opacity when the liquid is hidden, matching the
                    // overlay above. It has no content description, so accessibility services skip
                    // it.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(100.dp)
                            .alpha(if (!state.drinkType.visible) 0.3f else 1f),
                    )
                    // The lock badge appears only when both conditions hold: the liquid is premium
                    // and the user lacks premium. A premium user sees premium liquids unlocked.
                    // The 6dp downward offset makes the badge overlap the image's lower edge.
                    if (state.drinkType.liquid.premium && !billingRepository.ifUserHasPremium) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .offset(y = 6.dp)
                                .zIndex(200f)
                        ) {
                            // In this modifier chain, background comes before size, so a 16dp
                            // black circle is drawn. The 4dp padding applied after size leaves an
                            // 8dp area for the icon glyph.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_lock),
                                contentDescription = "Locked",
                                tint = Color.White,
                                modifier = Modifier
                                    .background(color = Color.Black, shape = CircleShape)
                                    .size(16.dp)
                                    .padding(4.dp)
                            )
                        }
                    }
                }
            }
            Text(
                text = state.drinkType.liquid.name,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight(600),
                    color = textColor,
                ),
                modifier = Modifier
                    .padding(top = 4.dp),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(36.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // This color is held in one value so the label and the eye icon share it.
                val visibilityTextColor = textColor
                Text(
                    text = stringResource(id = R.string.visibility_info),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = appFontFamily,
                        letterSpacing = (-0.39).sp,
                        fontWeight = FontWeight(400),
                        color = visibilityTextColor
                    ),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )
                // ToggleVisibleHandler is called again on every recomposition of this row. The
                // switch handler below is remembered instead.
                IconButton(
                    onClick = ToggleVisibleHandler(actionHandler, state),
                ) {
                    // IconButton content has no receiver, so this refers to the enclosing Row's
                    // RowScope. EyeIcon builds a composable lambda from that scope, the state and
                    // the color, and the lambda is invoked immediately.
                    EyeIcon(this, state, visibilityTextColor).invoke()
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Divider(
                modifier = Modifier.padding(horizontal = 8.dp),
                color = colorResource(id = R.color.divider),
                thickness = 1.5.dp,
                startIndent = 0.dp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(id = R.string.count_towards_goal),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = appFontFamily,
                        letterSpacing = (-0.39).sp,
                        fontWeight = FontWeight(400),
                        color = textColor
                    ),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )
                // While drinkType.isLoading is true, a 20dp spinner with 8dp of trailing space
                // replaces the switch entirely. No toggle is offered until loading ends.
                if (state.drinkType.isLoading) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = textColor,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                } else {
                    // Only liquids with alcohol at or below zero get a switch bound to
                    // countTowardsGoal. For example, alcohol 0 shows the stored flag. Alcohol 5
                    // takes the else branch, where checked is forced to false whatever
                    // countTowardsGoal holds. That switch uses CountTowardsGoalNoOp and a fainter
                    // unchecked track, 0.2 instead of 0.6.
                    if (state.drinkType.liquid.alcohol <= 0) {
                        Switch(
                            checked = state.drinkType.countTowardsGoal,
                            onCheckedChange = remember(actionHandler) { CountTowardsGoalHandler(actionHandler) },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = colorResource(id = R.color.water),
                                checkedTrackAlpha = 1f,
                                uncheckedThumbColor = Color.White,
                                uncheckedTrackColor = Color.Black,
                                uncheckedTrackAlpha = 0.6f,
                            ),
                        )
                    } else {
                        Switch(
                            checked = false,
                            onCheckedChange = CountTowardsGoalNoOp,
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = colorResource(id = R.color.water),
                                checkedTrackAlpha = 1f,
                                uncheckedThumbColor = Color.White,
                                uncheckedTrackColor = Color.Black,
                                uncheckedTrackAlpha = 0.2f,
                            ),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Divider(
                modifier = Modifier.padding(horizontal = 8.dp),
                color = colorResource(id = R.color.divider),
                thickness = 1.5.dp,
                startIndent = 0.dp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The hydration label and its value both drop to 30% alpha when countTowardsGoal
                // is false. This ties their emphasis to the switch above.
                val color = if (state.drinkType.countTowardsGoal) {
                    textColor
                } else {
                    textColor.copy(alpha = 0.3f)
                }
                Text(
                    text = stringResource(id = R.string.hydration_impact),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = appFontFamily,
                        letterSpacing = (-0.39).sp,
                        fontWeight = FontWeight(400),
                        color = color,
                    ),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )
                // hydrationImpact is treated as a fraction: it is multiplied by 100 and rounded to
                // a whole percent. For example, 0.876 becomes 87.6, then 88, shown as "88%".
                // roundToInt throws on NaN.
                Text(
                    text = "${(state.drinkType.liquid.hydrationImpact.times(100)).roundToInt()}%",
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = appFontFamily,
                        letterSpacing = (-0.39).sp,
                        fontWeight = FontWeight(400),
                        color = color,
                    ),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The upsell sits outside the card with a 16dp gap above it. It uses the same premium flag
        // as the lock badge, so both disappear together once the user has premium.
        if (!billingRepository.ifUserHasPremium) {
            UpsellViews(
                context = activity,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
        // The standard bottom margin from resources keeps this item from ending flush with the
        // bottom of the list.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_bottom_margin)))
    }
