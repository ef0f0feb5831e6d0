/*
 * Holds one shared composable lambda for the reminder menu screen, built once with
 * composableLambdaInstance around `ComposableSingletons$ReminderMenuScreenKt$1`, so every read
 * gets the same instance.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$ReminderMenuScreenKt` {
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1368508494, false,
            `ComposableSingletons$ReminderMenuScreenKt$1`) as Function2<Composer, Int, Unit>

    /**
     * Returns the same field the JVM field exposes, so both access paths see any reassignment of
     * lambda_1.
     */
    fun `getLambda_1$app_release`(): Function2<Composer, Int, Unit> {
        return lambda_1
    }
}
