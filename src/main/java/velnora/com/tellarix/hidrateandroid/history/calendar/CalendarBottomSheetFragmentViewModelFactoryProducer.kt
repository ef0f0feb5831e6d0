/*
 * Produces a ViewModel factory on demand, preferring the lazily resolved store owner's default
 * factory and falling back to the fragment's own default factory.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class CalendarBottomSheetFragmentViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolves the owner only when a factory is requested, not when this producer is built.
        val owner = ownerDelegate.value

        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
