/*
 * Provides one shared composable: a 24.dp alert icon tinted yellow, described for accessibility
 * with the sip-too-large string, for showing beside a drink log entry.
 */
package velnora.com.tellarix.hidrateandroid.history.log

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.R

object ComposableSingletonsDrinkLogViewItem {
  /**
   * The tint replaces the drawable's own colors with the alert color.
   */
  internal val lambda1: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_alert), contentDescription = stringResource(id = R.string.history_sip_too_large), modifier = Modifier.size(size = 24.dp), tint = colorResource(id = R.color.alert_yellow))
  }
}
