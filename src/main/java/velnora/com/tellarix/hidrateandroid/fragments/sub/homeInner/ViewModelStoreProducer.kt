/*
 * Returns the view model store of the lazily resolved owner; the first call resolves the lazy and
 * later calls reuse that owner.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
