/*
 * Models the screen as exactly one of: loaded items with the challenge name, loading, or error.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details

sealed class ChallengeDetailPageState {
    data class Content(val content: List<ChallengeDetailListItem>, val challengeName: String): ChallengeDetailPageState()
    object Loading: ChallengeDetailPageState()
    object Error: ChallengeDetailPageState()
}
