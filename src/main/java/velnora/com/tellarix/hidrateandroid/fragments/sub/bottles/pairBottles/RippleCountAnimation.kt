/*
 * Adds one to a shared ripple count once per second, four times, so the count ends four higher
 * after about four seconds.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.pairBottles

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun RippleCountAnimation(rippleCount: MutableState<Int>) {
    repeat(4) {
        delay(1000)
        rippleCount.value += 1
    }
}
