/*
 * Supplies two SortedFriendsFragment pages, leaderboard at position 0 and alphabetical at 1, plus
 * the matching tab title resources; both mappings throw for any other position.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import velnora.com.tellarix.hidrateandroid.R

class AllFriendsPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    companion object {

        /**
         * In the companion so the tab mediator can look up titles without an adapter instance.
         */
        fun getTextForTab(position: Int): Int {
            return when(position) {
                0 -> R.string.leader_board
                1 -> R.string.a_z
                else -> throw IllegalArgumentException("Unsupported position for title $position")
            }
        }
    }

    /**
     * Must match both when blocks; raising it without new branches makes them throw.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> SortedFriendsFragment.newInstance(AllFriendsSortOrder.LEADER_BOARD)
            1 -> SortedFriendsFragment.newInstance(AllFriendsSortOrder.ALPHABETICAL)
            else -> throw IllegalArgumentException("Unsupported position $position")
        }
    }
}
