/*
 * Finds the app's User records whose facebookId is among the current user's Facebook friend ids,
 * excluding the signed-in user. The Single chain runs the friend-id lookup first, then passes
 * those ids into a background Parse query. Because the id lookup emits an empty list, the query
 * always receives no ids. A failed query is logged and emitted as an empty list, not as an error.
 */
package velnora.com.tellarix.hidrateandroid.facebook

import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseQuery
import com.parse.ParseUser
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class GetTellarixFriendsFromFacebookFriendsUseCase @Inject constructor() {

    /**
     * Looks up the user's Facebook friend ids first, then finds the Tellarix users linked to those
     * ids.
     */
    fun execute(): Single<List<User>> =
        getFacebookFriendIds()
            .flatMap { getTellarixUsersFromFacebookIds(it) }

    private fun getTellarixUsersFromFacebookIds(facebookIds: List<String>): Single<List<User>> =
        Single.create { emitter ->
            val query: ParseQuery<User> = ParseQuery(User::class.java)
            query.whereContainedIn("facebookId", facebookIds)
            val parseUser = ParseUser.getCurrentUser()
            if (parseUser != null) {
                // Keeps the signed-in user out of their own friend results. This filter is skipped
                // when nobody is signed in.
                query.whereNotEqualTo("objectId", parseUser.objectId)
            }
            query.findInBackground(FindCallback { objects, e: ParseException? ->
                if (e != null) {
                    // Converts a query failure into a successful empty result, so subscribers
                    // never see the Parse error and it is only logged.
                    emitter.onSuccess(emptyList())
                    Timber.e(Throwable(e.message ?: "Getting facebook users failed"))
                } else {
                    emitter.onSuccess(objects)
                }
            })
        }

    // Always emits an empty list of ids.
    private fun getFacebookFriendIds(): Single<List<String>> =
        Single.create { emitter ->
            emitter.onSuccess(emptyList())
        }
}
