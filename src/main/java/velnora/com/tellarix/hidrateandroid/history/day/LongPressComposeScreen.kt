/*
 * Shows a bottom-aligned quick-add panel inside a full-width dialog. Visibility is driven by a
 * caller-owned MutableState<Boolean> flag. Every control in the panel first sets that flag to
 * false, then does its own work. A quick-add tile sends an action to the AddLiquidViewModel and
 * posts an AddDrinkClosedEvent on the default EventBus. The settings and "view all drinks" buttons
 * cast the host activity to MainActivity and open a sub-fragment. The close button only clears the
 * flag.
 */
package velnora.com.tellarix.hidrateandroid.history.day

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.bus.events.AddDrinkClosedEvent
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidAction
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidFragment
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidState
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.AddLiquidViewModel
import velnora.com.tellarix.hidrateandroid.ui.liquid.add.QuickAddButton
import velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddFragment

import org.greenrobot.eventbus.EventBus

/**
 * Entry point for the panel. The caller keeps openDialog and sets it to true to show the panel.
 * Because this composable reads openDialog.value, it recomposes whenever any code here or in the
 * caller changes the flag.
 */
@Composable
fun LongPressComposeScreen(
    state: AddLiquidState,
    viewModel: AddLiquidViewModel,
    mainActivity: FragmentActivity,
    openDialog: MutableState<Boolean>
) {

    TellarixTheme {
        // When the flag is false, nothing below is composed, so the Surface and Dialog leave
        // composition together. AnimatedVisibility gets the same flag, which is always true while
        // this branch runs.
        if (openDialog.value) {
            Surface(
                color = MaterialTheme.colors.background,
            ) {
                AnimatedVisibility(
                    visible = openDialog.value,
                ) {
                    // A back press or a tap outside the content calls onDismissRequest, which
                    // clears the shared flag. usePlatformDefaultWidth = false drops the platform
                    // width limit, so the fillMaxWidth modifiers in ContentState can span the
                    // whole window.
                    Dialog(
                        onDismissRequest = {
                            openDialog.value = false
                        },
                        properties = DialogProperties(usePlatformDefaultWidth = false)
                    ) {
                        ContentState(
                            state,
                            viewModel,
                            mainActivity,
                            openDialog
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out a title, a card of quick-add tiles and a row of three round-ended buttons. It takes the
 * same openDialog flag so each click handler can close the dialog before acting.
 */
@Composable
private fun ContentState(
    state: AddLiquidState,
    viewModel: AddLiquidViewModel,
    mainActivity: FragmentActivity,
    openDialog: MutableState<Boolean>
) {

    // Arrangement.Bottom pushes all children to the bottom of the full-height column, which
    // anchors the panel near the screen's lower edge with a 56dp gap below it.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(bottom = 56.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Bottom
    ) {

        Text(
            stringResource(R.string.quick_adds),
            modifier = Modifier.padding(bottom = 8.dp),
            fontWeight = FontWeight.SemiBold,
            style = TextStyle(
                color = colorResource(R.color.text_color),
                fontFamily = appFontFamily,
                fontSize = 20.sp
            )
        )

        // The card has a fixed height of 150dp and 30dp rounded corners. Its 16dp inner padding
        // leaves 118dp of height for the tiles.
        Row(modifier = Modifier.padding(bottom = 38.dp)) {
            Box(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.text_color_inverse),
                        RoundedCornerShape(30.dp)
                    )
                    .padding(16.dp)
            ) {

                // Tiles render only in the Content state. In any other AddLiquidState the card is
                // drawn empty at its fixed size.
                if (state is AddLiquidState.Content)
                LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // One QuickAddButton is composed per entry in state.quickAdds, and an
                        // empty list leaves the card blank. On a click, the dialog closes first,
                        // then the view model receives QuickAddClicked with that entry, and last
                        // the closed event is posted for EventBus subscribers.
                        items(state.quickAdds) { addDrink ->
                            QuickAddButton(
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = ripple(radius = 0.dp, color = colorResource(R.color.text_color)),
                                        onClick = {
                                            openDialog.value = false
                                            viewModel.setAction(AddLiquidAction.QuickAddClicked(addDrink))
                                            EventBus.getDefault().post(AddDrinkClosedEvent())
                                        }
                                    )
                                    .fillMaxWidth(),
                                isMetric = state.isMetric,
                                quickAdd = addDrink
                            )
                        }
                    }
            }
        }

        // Both gradient stops are the same water colour, so this brush paints a solid 2dp border.
        // It is shared by all three buttons below.
        val brush = Brush.horizontalGradient(listOf(water, water))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The settings button is a 60dp circle. Its click handler requires mainActivity to be
            // a MainActivity; any other FragmentActivity makes the cast throw ClassCastException.
            // Unlike the other two buttons, it posts no AddDrinkClosedEvent before showing
            // QuickAddFragment.
            Box(modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.text_color_inverse), CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(R.color.text_color)),
                    onClick = {
                        openDialog.value = false
                        (mainActivity as MainActivity).showSubFragment(QuickAddFragment.newInstance(), true)
                    }
                )
                .border(2.dp, brush, RoundedCornerShape(30.dp))
            ) {
                // The 24dp icon is centred inside the 60dp circle. "Edit drinks" is its content
                // description for accessibility services.
                Icon(painterResource(R.drawable.ic_settings),
                    "Edit drinks",
                    modifier = Modifier.size(24.dp).align(Alignment.Center),
                    tint = colorResource(R.color.text_color)
                )
            }
            // The 180x60dp pill sits between the two circles because of SpaceBetween. The clip
            // comes after background and border but before clickable, so the ripple stays inside
            // the rounded shape. A click closes the dialog, posts the closed event, then opens
            // AddLiquidFragment with day = null, relying on the same MainActivity cast.
            Row(
                modifier = Modifier
                    .size(width = 180.dp, height = 60.dp)
                    .background(colorResource(R.color.text_color_inverse), RoundedCornerShape(30.dp))
                    .border(2.dp, brush, RoundedCornerShape(30.dp))
                    .clip(RoundedCornerShape(30.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = colorResource(R.color.text_color)),
                        onClick = {
                            openDialog.value = false
                            EventBus.getDefault().post(AddDrinkClosedEvent())
                            (mainActivity as MainActivity).showSubFragment(AddLiquidFragment.newInstance(day = null), true)
                        }
                    )
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The negative letter spacing of -0.39sp tightens the 16sp label so it fits the
                // 180dp pill, which has 8dp horizontal padding.
                Text(stringResource(R.string.view_all_drinks), fontWeight = FontWeight.SemiBold, style = TextStyle(
                    color = colorResource(R.color.text_color),
                    fontFamily = appFontFamily,
                    fontSize = 16.sp,
                    letterSpacing = (-0.39).sp
                ))
            }
            // The close button only clears the flag. It sends nothing to the view model and posts
            // no EventBus event, so subscribers to AddDrinkClosedEvent are not told when the panel
            // closes this way. Clip is applied before clickable, so the ripple stays circular.
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = colorResource(R.color.text_color)),
                        onClick = { openDialog.value = false }
                    )
                    .background(colorResource(R.color.text_color_inverse), CircleShape)
                    .border(2.dp, brush, RoundedCornerShape(30.dp))) {
                // The 16dp close glyph is drawn smaller than the 24dp settings icon, centred in
                // the same 60dp circle.
                Icon(
                    painterResource(R.drawable.ic_close_small), "Close",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    tint = colorResource(R.color.text_color)
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
}
