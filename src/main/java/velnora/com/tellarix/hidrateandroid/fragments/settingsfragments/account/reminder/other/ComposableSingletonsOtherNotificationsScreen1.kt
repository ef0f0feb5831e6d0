/*
 * Gives the other-notifications lambda an empty body that either emits a paired trace start and
 * end or skips its group.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$OtherNotificationsScreenKt$1` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The composable content is empty; only the trace events are emitted.
        if (((changed and 11) != 2 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(-379008469, changed, -1, "velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other.ComposableSingletons\$OtherNotificationsScreenKt.lambda-1.<anonymous> (OtherNotificationsScreen.kt:34)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
