/*
 * Draws unwrapped text whose font shrinks step by step until it fits the width, and hides the text
 * until a layout fits.
 */
package velnora.com.tellarix.hidrateandroid.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

import velnora.com.design.theme.textColor as themeTextColor

@Composable fun AutoSizeText(
  text: String,
  textStyle: TextStyle,
  modifier: Modifier = Modifier,
  textColor: Color = themeTextColor,
  maxLines: Int = Int.MAX_VALUE
) {
  // Starts from the given style and persists across recompositions, so each shrink builds on the
  // last.
  var scaledTextStyle by remember { mutableStateOf(textStyle) }
  var readyToDraw by remember { mutableStateOf(false) }

  Text(
    text = text,
    modifier = modifier.drawWithContent {
      // Skips drawing while layouts still overflow, so only the fitted size is seen.
      if (readyToDraw) drawContent()
    },
    color = textColor,
    softWrap = false,
    style = scaledTextStyle,
    maxLines = maxLines,
    onTextLayout = { textLayoutResult: TextLayoutResult ->
      // Shrink the font until the text fits, then allow drawing
      if (textLayoutResult.didOverflowWidth) {
        // Each overflow cuts the size to 90%, e.g. 20sp to 18sp to 16.2sp, and the new style
        // forces another layout pass.
        scaledTextStyle = scaledTextStyle.copy(fontSize = scaledTextStyle.fontSize * 0.9)
      } else {
        readyToDraw = true
      }
    })
}
