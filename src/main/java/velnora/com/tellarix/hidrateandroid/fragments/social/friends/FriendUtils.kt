/*
 * Supplies the friends screens with a letter range for alphabetic grouping, a tag enum, the Friend
 * row model and fixed sample data for previews. getAlphabet picks its range from the locale's
 * language code alone. The preview functions all draw on one shared sample list.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.friends

import com.tellarix.networking.models.social.ActiveFriend
import com.tellarix.networking.models.social.Trophy
import java.util.Locale

object FriendUtils {

    // Japanese locale extends the range by one character past 'z'
    fun getAlphabet(locale: Locale) : CharRange = if (locale.language == "ja") 'a'..'{' else 'a'..'z'

    enum class FriendTag {
        Leaderboard, Alphabetic, AddFriends
    }

    /**
     * activeFriend defaults to null and trophies to an empty list, so none of the sample entries
     * carry either.
     */
    data class Friend(
        val name: String,
        val username: String,
        val progress: Int,
        val hydration: Int,
        val profileUrl: String,
        val activeFriend: ActiveFriend? = null,
        val trophies: List<Trophy> = listOf()
    )

    const val oneHundredClubThreshold = 95

    /**
     * Copies every sample entry with hydration forced to 0 and progress kept, so an entry with
     * progress 25 and hydration 80 becomes 25 and 0; the sample list itself is unchanged.
     */
    fun getFriendsWithNoOneHundredClubPreview(): List<Friend> =
        getFriendsPreview().map { it.copy(hydration = 0) }

    /**
     * A single shared instance that getFriendPreview returns and that also heads the sample list;
     * its fields are vals, so callers cannot alter it.
     */
    @JvmField
    val friendPreview = Friend(
        name = "Maria Smith",
        username = "AardvarkDiva",
        progress = 100,
        hydration = 100,
        profileUrl = ""
    )

    fun getFriendPreview() = friendPreview

    /**
     * Builds a new list of 11 entries on each call, mixing empty and set profileUrl values, long
     * dashed names, usernames starting with '!' or a digit, and entries where progress and
     * hydration differ, such as 0 and 100.
     */
    fun getFriendsPreview() = listOf(
        friendPreview,
        Friend(
            name = "Debra Young--------------------------------",
            username = "!AutumnBurning--------------------------------",
            progress = 34,
            hydration = 34,
            profileUrl = ""
        ),
        Friend(
            name = "Aisha Khan",
            username = "BeetleBoomstick",
            progress = 100,
            hydration = 100,
            profileUrl = ""
        ),
        Friend(
            name = "David Dornson",
            username = "1JediUser",
            progress = 0,
            hydration = 0,
            profileUrl = "https://cdn1.vectorstock.com/i/1000x1000/89/50/generic-person-gray-photo-placeholder-man-vector-24848950.jpg"
        ),
        Friend(
            name = "Lara Lauren",
            username = "MindStrike",
            progress = 0,
            hydration = 100,
            profileUrl = "https://cdn1.vectorstock.com/i/1000x1000/89/50/generic-person-gray-photo-placeholder-man-vector-24848950.jpg"
        ),
        Friend(
            name = "Matt Matting",
            username = "CocoMiner",
            progress = 65,
            hydration = 65,
            profileUrl = "https://cdn1.vectorstock.com/i/1000x1000/89/50/generic-person-gray-photo-placeholder-man-vector-24848950.jpg"
        ),
        Friend(
            name = "Sarah Sarahton",
            username = "AuraHollow",
            progress = 88,
            hydration = 88,
            profileUrl = "https://cdn1.vectorstock.com/i/1000x1000/89/50/generic-person-gray-photo-placeholder-man-vector-24848950.jpg"
        ),
        Friend(
            name = "Shawn Cloud",
            username = "AppleLovin",
            progress = 42,
            hydration = 42,
            profileUrl = ""
        ),
        Friend(
            name = "John Water",
            username = "PeppermintWater",
            progress = 100,
            hydration = 100,
            profileUrl = "https://cdn1.vectorstock.com/i/1000x1000/89/50/generic-person-gray-photo-placeholder-man-vector-24848950.jpg"
        ),
        Friend(
            name = "Alexa Allen",
            username = "Speedster",
            progress = 60,
            hydration = 100,
            profileUrl = "https://cdn1.vectorstock.com/i/1000x1000/89/50/generic-person-gray-photo-placeholder-man-vector-24848950.jpg"
        ),
        Friend(
            name = "Sara J Joeson",
            username = "CoolPenguin",
            progress = 25,
            hydration = 80,
            profileUrl = "https://cdn1.vectorstock.com/i/1000x1000/89/50/generic-person-gray-photo-placeholder-man-vector-24848950.jpg"
        )
    )

}
