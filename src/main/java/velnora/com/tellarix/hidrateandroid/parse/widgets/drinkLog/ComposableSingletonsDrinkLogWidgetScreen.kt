/*
 * Holds two composable lambdas, each drawing an 8 dp vertical Spacer inside a Glance lazy list
 * item scope.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height

/**
 * The lambdas are vals of one object, so each instance is created once and then reused.
 */
internal object `ComposableSingletons$DrinkLogWidgetScreenKt` {
  /** Lambda #1 */
  val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = GlanceModifier.height(8.dp))
      }

  /** Lambda #2 */
  val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = GlanceModifier.height(8.dp))
      }
}
