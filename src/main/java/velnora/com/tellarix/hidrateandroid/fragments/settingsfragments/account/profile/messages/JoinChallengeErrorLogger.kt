/*
 * Logs the given Throwable, which may be null, at error level through Timber.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages

import timber.log.Timber

private object JoinChallengeErrorLogger : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Timber.e(throwable)
    }
}
