package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.models.UserSettings
import kotlin.math.abs

@Composable
fun GlowPreview(
    modifier: Modifier = Modifier,
    glow: BottlesViewModel.GlowCache
){
    // fillMaxSize is appended after the caller's modifier.
    Canvas(modifier = modifier
        .then(Modifier.fillMaxSize())
        ){
        // Half the shorter side keeps the circle inside the canvas, and each gradient spans
        // exactly the circle's diameter.
        val radius = size.minDimension / 2f
        // Both ends 0: multi-color gradient; both ends -1: blue gradient; otherwise the cached colors
        val brush = if(glow.start == 0 && glow.end == 0){
            Brush.linearGradient(
                listOf(Color(0xFFE02020),Color(0xFFFA6400),Color(0xFFF7B500),Color(0xFF6DD400),Color(0xFF0091FF),Color(0xFF6236FF),Color(0xFFB620E0)),
                Offset(size.width/2-radius, size.height/2),
                Offset(size.width/2+radius,size.height/2)
            )
        }
        else if(glow.start == -1 && glow.end == -1){
            Brush.linearGradient(
                listOf(Color(0xFF1FADFF), Color(0xFF76E7FF)),
                Offset(size.width/2-radius, size.height/2),
                Offset(size.width/2+radius,size.height/2)
            )
        } else{
            // start and end are read as ARGB ints. Because the pairs 0/0 and -1/-1 are used as
            // markers, those exact pairs never render as their own colors.
            Brush.linearGradient(
                listOf(Color(glow.start), Color(glow.end)),
                Offset(size.width/2-radius,size.height/2),
                Offset(size.width/2+radius,size.height/2)
            )
        }
        // Rotating the canvas turns the horizontal gradient into a diagonal one. The circle is
        // centered on the pivot, so only the color direction changes.
        rotate(degrees = 45f) {
            drawCircle(
                brush = brush,
                radius = radius,
                center = Offset(size.width / 2f, size.height / 2f)
            )
        }
    }
}

// Formats a duration in milliseconds as HH:MM:SS
fun calculateTime(milliseconds: Long): String{
    // abs is applied after the division and modulo, so negative durations print their parts
    // without a sign. For example, -61000 gives 00:01:01, and 3723000 gives 01:02:03.
    val seconds = abs(((milliseconds / 1000) % 60).toInt())
    val minutes = abs(((milliseconds / (1000 * 60)) % 60).toInt())
    // Hours do not wrap at 24, so 100 hours prints as "100".
    val hours = abs((milliseconds / (1000 * 60 * 60)).toInt())
    return "%02d:%02d:%02d".format(hours,minutes,seconds)
}

@Composable
internal fun LoadingState(
    values: PaddingValues
){
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp
        )
    }
}

@Composable
internal fun ErrorState(
    values: PaddingValues
){
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        Text(text = stringResource(id = R.string.generic_error))
    }
}

@Preview
@Composable
fun PreviewBottlesScreen(){
    val content = BottlesViewModel.BottlesState.Content(
        emptyList(),emptyList(),
        UserSettings(id = "id",emptyList(),emptyList(),true),
        false
    )
    ContentState(values = PaddingValues(
        horizontal = 0.dp,
        vertical = 0.dp
    ), content = content,){}
}

private fun MutableState<String>.setBottleState(state: String){
    this.value = state
}
