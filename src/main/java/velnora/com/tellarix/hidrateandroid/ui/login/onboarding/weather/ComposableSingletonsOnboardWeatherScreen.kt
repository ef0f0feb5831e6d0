/*
 * Holds two composable lambdas, built once when the object first loads, for callers to reuse: one
 * draws nothing, the other draws WeatherAndLocationAnimation.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding.weather

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import velnora.com.tellarix.hidrateandroid.ui.login.misc.WeatherAndLocationAnimation

object `ComposableSingletons$OnboardWeatherScreenKt` {
    // Empty content
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1 = composableLambdaInstance(495626607, false, @Composable {
    }) as @Composable () -> Unit

    @Suppress("UNCHECKED_CAST")
    internal val lambda_2 = composableLambdaInstance(32547127, false, @Composable {
        WeatherAndLocationAnimation()
    }) as @Composable () -> Unit
}
