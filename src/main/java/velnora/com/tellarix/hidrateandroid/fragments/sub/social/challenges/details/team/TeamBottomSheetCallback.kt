/*
 * Implemented by the fragment that receives the chosen team's id.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.team

interface TeamBottomSheetCallback {
    fun teamClicked(teamId: String)
}
