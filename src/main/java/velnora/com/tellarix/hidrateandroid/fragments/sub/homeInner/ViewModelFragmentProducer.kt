/*
 * Returns the captured fragment on every invocation and does no other work.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(
  private val thisViewModels: Fragment
) : Function0<Fragment> {
  override fun invoke() = thisViewModels
}
