/*
 * A closed set of actions for the main screen, so a `when` over them can be exhaustive without an
 * else branch.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

sealed class MainAction {
   object SelectHomeTab : MainAction()
   data class ShowToast(val message: Int) : MainAction()
   data class ShowSubFragment(
      val mainResultActionFragment: MainResultActionFragment,
      val addToBackStack: Boolean
   ) : MainAction()
   data class SetLastUsedBottle(val bottle: TellarixBottle) : MainAction()
}
