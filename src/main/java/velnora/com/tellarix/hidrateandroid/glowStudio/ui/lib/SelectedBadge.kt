package velnora.com.tellarix.hidrateandroid.glowStudio.ui.lib

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R

/**
 * Check mark laid over the corner of the selected item; it fills the box its caller gives it.
 */
@Composable
fun SelectedBadge() {
    Image(
        painter = painterResource(id = R.drawable.ic_check_circle_bold),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .padding(4.dp),
    )
}
