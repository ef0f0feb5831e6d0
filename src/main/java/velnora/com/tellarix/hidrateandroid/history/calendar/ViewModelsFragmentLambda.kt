/*
 * Returns the same fragment on every call, as a Fragment producer.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.fragment.app.Fragment

class ViewModelsFragmentLambda(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
