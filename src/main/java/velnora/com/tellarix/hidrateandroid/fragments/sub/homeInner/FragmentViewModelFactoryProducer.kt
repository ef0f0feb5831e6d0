/*
 * Chooses a view model factory: the lazily resolved owner's default factory when it offers one,
 * otherwise the fragment's own default factory.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryProducer(
  private val thisViewModels: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading value resolves the lazy owner on first use, so the owner must be obtainable by then.
    val factoryPromise = ownerDelegate.value.let { owner ->
      if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelProviderFactory
      } else {
        null
      }
    }

    return factoryPromise ?: thisViewModels.defaultViewModelProviderFactory
  }
}
