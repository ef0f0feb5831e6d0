/*
 * Holds one shared composable lambda for the other-notifications screen, created once from
 * `ComposableSingletons$OtherNotificationsScreenKt$1` and exposed both as a field and through a
 * getter.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.other

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$OtherNotificationsScreenKt` {
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-379008469, false,
            `ComposableSingletons$OtherNotificationsScreenKt$1`) as Function2<Composer, Int, Unit>

    fun `getLambda_1$app_release`(): Function2<Composer, Int, Unit> {
        return lambda_1
    }
}
