/*
 * Composes the quick add screen's toolbar: a TellarixToolbar titled with the quick_add string,
 * whose back action is a remembered BackNavigationLambda around the effect handler. The body is
 * skipped when the caller's change bits allow it and the composer is skipping.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import velnora.com.design.components.TellarixToolbar
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListEffect

import kotlin.jvm.internal.Lambda

internal class ToolbarLambda(
    private val effectHandler: (DrinkListEffect) -> Unit,
    private val dirty: Int,
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skipping needs the bits under 0x0B to equal exactly 0x02. Any other value, or a composer
        // that is not skipping, runs the body.
        if (changed and 0x0B != 0x02 ||
            !composer.skipping
        ) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -102065045,
                    changed,
                    -1, "velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd.QuickAddScreen.<anonymous>.<anonymous> (QuickAddUI.kt:98)",
                )
            }
            val title = stringResource(R.string.quick_add, composer, 0)
            val handler = effectHandler
            // Remember the back callback for as long as the effect handler stays the same
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val handlerChanged = composer.changed(handler)
            var onBackNavigationPress = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, as on first composition.
            // Otherwise a new callback is made only when the handler changed, so the toolbar keeps
            // receiving the same instance across recompositions.
            if (handlerChanged || onBackNavigationPress == Composer.Empty) {
                onBackNavigationPress = BackNavigationLambda(handler)
                composer.updateRememberedValue(onBackNavigationPress)
            }
            composer.endReplaceableGroup()
            // The remembered value comes back typed as Any?, so it is cast back to the callback
            // type.
            @Suppress("UNCHECKED_CAST")
            TellarixToolbar(
                title,
                onBackNavigationPress as () -> Unit,
                null,
                false,
                composer,
                0x00,
                0x0C,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
