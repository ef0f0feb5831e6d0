/*
 * Supplies the body of the menu screen's shared lambda: when not skipped it only brackets an empty
 * body with trace start and end calls, and when skipped it jumps to the end of its group.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$ReminderMenuScreenKt$1` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The composable content is empty; only the trace events are emitted.
        if (((changed and 11) != 2 || !composer.skipping)) {
            if (isTraceInProgress()) {
                // The key matches the one given to composableLambdaInstance, so the trace ties
                // back to that lambda.
                traceEventStart(-1368508494, changed, -1, "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu.ComposableSingletons\$ReminderMenuScreenKt.lambda-1.<anonymous> (ReminderMenuScreen.kt:34)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
