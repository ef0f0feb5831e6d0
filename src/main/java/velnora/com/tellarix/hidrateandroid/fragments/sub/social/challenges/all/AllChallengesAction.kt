/*
 * Actions sent to actionHandler; its single case requests a challenge's details by id.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

sealed class AllChallengesAction {
    data class NavigateToChallengeDetails(val id: String) : AllChallengesAction()
}
