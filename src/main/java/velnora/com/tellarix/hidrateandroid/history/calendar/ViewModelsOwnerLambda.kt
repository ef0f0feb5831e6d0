/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner. Any other type throws
 * ClassCastException.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerLambda(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
