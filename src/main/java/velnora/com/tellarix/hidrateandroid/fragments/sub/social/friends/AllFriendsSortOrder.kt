/*
 * Selects which ordering of friends a list page loads and shows.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends

enum class AllFriendsSortOrder {
    LEADER_BOARD,
    ALPHABETICAL
}
