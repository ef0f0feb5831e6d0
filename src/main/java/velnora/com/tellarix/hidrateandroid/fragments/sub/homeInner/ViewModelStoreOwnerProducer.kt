/*
 * Calls the wrapped owner producer again on every invocation instead of caching its result.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
  private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
  override fun invoke() = ownerProducer()
}
