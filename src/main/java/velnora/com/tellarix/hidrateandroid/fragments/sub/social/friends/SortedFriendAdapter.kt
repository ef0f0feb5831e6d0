/*
 * Declares an empty class with no constructor parameters or members.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends

class SortedFriendAdapter
