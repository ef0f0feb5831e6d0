/*
 * Wraps removal of one global-layout listener as a callable, so invoking it unregisters that
 * listener.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector

import android.view.ViewTreeObserver

internal class RemoveGlobalLayoutListener(
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : () -> Unit {
    override fun invoke() {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
