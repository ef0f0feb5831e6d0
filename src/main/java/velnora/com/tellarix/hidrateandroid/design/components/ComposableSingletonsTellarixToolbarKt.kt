/*
 * Keeps toolbar composable lambdas in an object, so each is built once and the same instance is
 * reused. They are a back arrow tinted with the theme text color, an empty action row, and a
 * sample row whose two icon buttons draw their content from lambda_3 and lambda_4.
 */
package velnora.com.tellarix.hidrateandroid.design.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.tellarix.design.R
import velnora.com.design.theme.textColor

/**
 * Shared composable lambdas used by the toolbar in `TellarixToolbar.kt`.
 */
internal object ComposableSingletonsTellarixToolbarKt {
  // Back navigation icon.
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.ArrowBack,
      contentDescription = stringResource(
        id = R.string.back,
      ),
      tint = textColor,
    )
  }

  // Empty toolbar actions.
  internal val lambda_2: @Composable RowScope.() -> Unit = {
  }

  /**
   * Create icon for the first sample action. A null description gives accessibility services no
   * label, and Color.Unspecified draws the image without a tint.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Create,
      contentDescription = null,
      tint = Color.Unspecified,
    )
  }

  /**
   * Info icon for the second sample action, drawn untinted and unlabeled like lambda_3.
   */
  internal val lambda_4: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Info,
      contentDescription = null,
      tint = Color.Unspecified,
    )
  }

  // Sample actions with no-op click handlers.
  internal val lambda_5: @Composable RowScope.() -> Unit = {
    IconButton(
      onClick = {
      },
      content = lambda_3,
    )
    IconButton(
      onClick = {
      },
      content = lambda_4,
    )
  }
}
