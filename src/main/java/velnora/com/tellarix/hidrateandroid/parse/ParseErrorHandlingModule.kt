/*
 * Supplies Hilt with an Intent that opens the login screen from the application context.
 */
package velnora.com.tellarix.hidrateandroid.parse

import android.content.Context
import android.content.Intent
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity

@Module
object ParseErrorHandlingModule {
    @Provides
    fun provideParseErrorHandlingIntent(@ApplicationContext context: Context) : Intent {
        val intent = Intent(context, LoginSignupActivity::class.java)
        // NEW_TASK allows starting from a non-activity context, and with CLEAR_TASK the existing
        // task is cleared before the login screen starts.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }
}
