/*
 * Models the friends page as loading, a list of social items to show, or a failure.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends

import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialListItem

sealed class AllFriendsPageState {
    object Loading : AllFriendsPageState()
    data class Content(val listItem: List<SocialListItem>) : AllFriendsPageState()
    object Error : AllFriendsPageState()
}
