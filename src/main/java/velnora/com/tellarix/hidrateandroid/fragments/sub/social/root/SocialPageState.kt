/*
 * Sealed set of social page states: loaded item list, loading, or error.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root

sealed class SocialPageState {
    data class Content(val listItem: List<SocialListItem>) : SocialPageState()
    /**
     * Loading and Error are singleton objects carrying no data.
     */
    object Loading : SocialPageState()
    object Error : SocialPageState()
}
