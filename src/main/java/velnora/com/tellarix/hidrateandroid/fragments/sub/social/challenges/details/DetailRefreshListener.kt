/*
 * Lets a caller ask the implementer to reload its challenge list.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details

interface DetailRefreshListener {
    fun refreshList()
}
