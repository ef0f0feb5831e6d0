/*
 * Defines the page states for the all-challenges screen: loading, a list of challenge rows, or
 * error.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

sealed class AllChallengesPageState {
    object Loading : AllChallengesPageState()
    data class Content(val content: List<ChallengeListItem>) : AllChallengesPageState()
    object Error : AllChallengesPageState()
}
