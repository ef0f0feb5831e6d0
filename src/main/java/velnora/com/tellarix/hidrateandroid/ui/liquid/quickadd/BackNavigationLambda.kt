/*
 * Wraps an effect handler as a no-argument callback that sends DrinkListEffect.GoBack each time it
 * is invoked.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.quickadd

import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListEffect

import kotlin.jvm.internal.Lambda

internal class BackNavigationLambda(
    private val effectHandler: (DrinkListEffect) -> Unit,
) :
    Lambda<Unit>(0),
    () -> Unit {
    override operator fun invoke() {
        effectHandler(DrinkListEffect.GoBack)
    }
}
