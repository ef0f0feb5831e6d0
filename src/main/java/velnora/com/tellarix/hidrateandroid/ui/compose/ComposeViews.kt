/*
 * Draws five pill-shaped Material buttons that share one styling recipe: no elevation or shadow,
 * 30 dp rounded corners, theme colours and the app font. Each button takes an `enabled` flag and a
 * click lambda. The flag is never passed to the Material button; the onClick wrapper simply skips
 * the lambda when it is false, and alpha produces the disabled look. So a disabled button still
 * takes presses and shows press feedback, but appears dimmed. The variants differ in width (full
 * or wrapped), filled or outlined style, colours, and content: an icon with a label, a single
 * label, or a label with an optional caption.
 */
package velnora.com.tellarix.hidrateandroid.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.alertRed
import velnora.com.design.theme.appFontFamily
import velnora.com.design.theme.cardBackground30Color
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.frost
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.design.theme.water

/**
 * Full-width 50 dp button that shows a drawable beside a label. `icon` is a drawable resource id
 * handed to painterResource.
 */
@Composable
fun ButtonWithIcon(
    text: String,
    icon: Int,
    enabled: Boolean,
    function: () -> Unit
) {
    val backgroundColor = cardBackground30Color
    // Alpha 0.6 is applied to the button and again to the icon and text. A disabled button's
    // content therefore draws at 0.6 × 0.6 = 0.36 opacity, while its background draws at 0.6.
    Button(
        onClick = {
            if (enabled) function()
        },
        modifier = Modifier.fillMaxWidth().height(50.dp).alpha(if (enabled) 1f else 0.6f)
            .shadow(0.dp),
        interactionSource = remember { MutableInteractionSource() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
        ),
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = Color.Blue
        ),
    ) {
        // Button content is laid out as a row centred both ways, so the icon sits left of the
        // label. The null contentDescription leaves the label as the only thing accessibility
        // services announce.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp).alpha(if (enabled) 1f else 0.6f),
            tint = textColor
        )

        // Icon tint and label colour are both set to the theme textColor, so the Color.Blue
        // contentColor above does not decide their colour.
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp).alpha(if (enabled) 1f else 0.6f),
            style = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Solid filled button whose height and colours can be overridden. Inside this body, `textColor`
 * means the parameter (default frost), which hides the theme value of the same name.
 */
@Composable
fun ButtonSolid(
    text: String,
    enabled: Boolean,
    height: Dp = 50.dp,
    textColor: Color = frost,
    backgroundColor: Color = water,
    function: () -> Unit,
) {


    // The final height(height) in the chain fixes the size, so with the default the button is
    // exactly 50 dp tall, and wrapContentHeight centres the content inside that. contentColor is
    // always frost, while the label follows the textColor parameter.
    Button(
        onClick = {
            if (enabled) function()
        },
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = height) // Allow dynamic height
            .wrapContentHeight(Alignment.CenterVertically) // Center content vertically
            .height(height)
            .alpha(if (enabled) 1f else 0.6f)
            .shadow(0.dp),
        interactionSource = remember { MutableInteractionSource() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
        ),
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = frost
        ),
        contentPadding = PaddingValues(4.dp)
    ) {
        // TextAlign.Center is given both in the style and as a parameter. Both agree, so the label
        // is centred either way.
        Text(
            text = text,
            modifier = Modifier.alpha(if (enabled) 1f else 0.6f),
            style = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
            ),
            textAlign = TextAlign.Center // Explicitly center text within the box
        )
    }
}


/**
 * Compact button sized to its label rather than to the parent width. It has no default colours, so
 * callers must pass both.
 */
@Composable
fun MessageButton(
    text: String,
    enabled: Boolean,
    height: Dp = 50.dp,
    textColor: Color ,
    backgroundColor: Color,
    function: () -> Unit
) {


    // With the default 50 dp height and 10 dp vertical content padding, 30 dp is left for the 12
    // sp label. The button's width is the label width plus 20 dp of padding on each side.
    Button(
        onClick = {
            if (enabled) function()
        },
        modifier = Modifier
            .wrapContentWidth() // Adjust width to wrap content
            .defaultMinSize(minHeight = height) // Allow dynamic height
            .wrapContentHeight(Alignment.CenterVertically) // Center content vertically
            .height(height)
            .alpha(if (enabled) 1f else 0.6f)
            .shadow(0.dp),
        interactionSource = remember { MutableInteractionSource() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
        ),
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor
        ),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp) // Adjust padding for wrapping content
    ) {
        Text(
            text = text,
            modifier = Modifier
                .alpha(if (enabled) 1f else 0.6f),
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            ),
            textAlign = TextAlign.Center // Ensure text is centered within the wrapped width
        )
    }
}

/**
 * Full-width outlined button with a title and, when desc is non-null, a smaller caption below it.
 */
@Composable
fun ButtonOutline(text: String, enabled: Boolean, desc: String? = null, function: () -> Unit) {
    // Although this is an OutlinedButton, its colours come from buttonColors. That fills it with
    // cardBackgroundColor behind a 1.5 dp water-coloured border.
    OutlinedButton(
        onClick = {
            if (enabled) function()
        },
        modifier = Modifier.fillMaxWidth().height(50.dp).alpha(if (enabled) 1f else 0.6f)
            .shadow(0.dp),
        interactionSource = remember { MutableInteractionSource() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
        ),
        border = BorderStroke(1.5.dp, water),
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = cardBackgroundColor,
            contentColor = textColor
        ),
        contentPadding = PaddingValues(4.dp)
    )
    {
        // Both lines must fit in the 42 dp that remains after 4 dp of padding is taken from the
        // top and bottom of the 50 dp height.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = text,
                modifier = Modifier.alpha(if (enabled) 1f else 0.6f),
                style = TextStyle(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily
                ),
                textAlign = TextAlign.Center
            )
            // A null desc leaves only the title, which the button's row centres vertically. The
            // caption is drawn 4 dp higher to tighten the gap under the title; offset moves only
            // where it is drawn, not the space it takes in layout.
            if(desc != null) {
                Text(
                    text = desc,
                    modifier = Modifier.alpha(if (enabled) 1f else 0.6f).offset(y = (-4).dp),
                    style = TextStyle(
                        color = secondaryTextColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }


    }
}

/**
 * Full-width button filled with alertRed, with the same disabled handling as the others.
 */
@Composable
fun ButtonCritical(text: String, enabled: Boolean, function: () -> Unit) {
    val color = alertRed
    // This value is used as a dp radius, not as a percentage: 30.toFloat().dp gives 30 dp corners,
    // matching the other buttons.
    val cornerPercent = 30
    Button(
        onClick = {
            if (enabled) function()
        },
        modifier = Modifier.fillMaxWidth().height(50.dp).alpha(if (enabled) 1f else 0.6f)
            .shadow(0.dp),
        interactionSource = remember { MutableInteractionSource() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
        ),
        shape = RoundedCornerShape(cornerPercent.toFloat().dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            contentColor = frost
        ),
        contentPadding = PaddingValues(4.dp)
    ) {
        // textColor here is the theme value, since this function has no parameter of that name,
        // and it overrides the frost contentColor set above.
        Text(
            text = text,
            modifier = Modifier.alpha(if (enabled) 1f else 0.6f),
            style = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily
            ),
            textAlign = TextAlign.Center
        )

    }
}
