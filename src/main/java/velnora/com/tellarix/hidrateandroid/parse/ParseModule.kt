/*
 * Provides the Parse user and a session token object to Hilt, building each value again on every
 * injection.
 */
package velnora.com.tellarix.hidrateandroid.parse

import com.tellarix.networking.UserSessionToken
import dagger.Module
import dagger.Provides

@Module
object ParseModule {
    @Provides
    fun provideParseUser(): User {
        // With no logged-in user, an empty User is supplied instead of null.
        return User.getCurrentUser() ?: User()
    }

    @Provides
    fun provideUserSessionTokenFromParse(): UserSessionToken {
        return UserSessionToken()
    }
}
