/*
 * Supplies CreationExtras in three tiers: the producer's result if that is non-null, else the
 * owner's default extras if it has a default factory, else CreationExtras.Empty.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        var extras: CreationExtras?
        if (extrasProducer != null) {
            extras = extrasProducer.invoke()
            if (extras != null) return extras
        }
        // The owner is resolved only when the producer is absent or returns null.
        val owner = ownerDelegate.value
        extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras

        return extras ?: CreationExtras.Empty
    }
}
