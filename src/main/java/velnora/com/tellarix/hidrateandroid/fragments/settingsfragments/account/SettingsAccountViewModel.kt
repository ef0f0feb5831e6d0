/*
 * Holds the account screen's logic behind RxJava subjects: one-shot outcomes go out on a
 * PublishSubject of SettingsAccountAction, and the latest group list goes out on a
 * BehaviorSubject. Group calls and account deletion run on the io scheduler through
 * TellarixServiceManager, and each result is mapped from Either, or from a stream error, to one of
 * those subjects. Logout wipes billing tables and the local database and then logs out of Parse;
 * deleting the account ends in the same logout. All subscriptions share one CompositeDisposable
 * that is disposed when the view model is cleared.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account

import android.content.Context

import androidx.lifecycle.ViewModel

import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.group.TellarixGroupItem
import com.tellarix.persistence.TellarixDatabase
import com.parse.ParseUser

import velnora.com.tellarix.hidrateandroid.parse.User

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

import javax.inject.Inject

class SettingsAccountViewModel @Inject constructor(
        private val billingRepository: BillingRepository,
        private val tellarixDatabase: TellarixDatabase,
        private val tellarixServiceManager: TellarixServiceManager,
        private val user: User
) : ViewModel()  {

    /**
     * PublishSubject keeps nothing, so an event sent while no view is subscribed, such as between
     * the fragment's onDestroyView and its next onViewCreated, is lost.
     */
    private val action : PublishSubject<SettingsAccountAction> = PublishSubject.create()

    fun action() = action.hide()

    /**
     * BehaviorSubject keeps the last list and replays it to each new subscriber, so a recreated
     * view gets the groups at once.
     */
    private val myGroups: BehaviorSubject<List<TellarixGroupItem>> = BehaviorSubject.create()
    fun myGroups() = myGroups.hide()

    private val compositeDisposable = CompositeDisposable()

    fun getUserEmail() : String? {
        return user.email
    }

    /**
     * Always false here, so the fragment's logout tap always goes straight to logout.
     */
    fun showFacebookWarning(context: Context): Boolean = false

    fun logout() {
        billingRepository.clearTables()

        val clearSerialRx = Completable.create { emitter ->
            ParseUser.logOutInBackground {
                if (it != null) {
                    emitter.onError(it)
                    Timber.e(it)
                } else {
                    emitter.onComplete()
                }
            }
        }

        // The welcome screen is sent on success and on error alike, so the user leaves the screen
        // even if clearing data or the Parse logout fails.
        compositeDisposable += tellarixDatabase.clearAllData()
                .andThen(clearSerialRx)
                .subscribe({ action.onNext(SettingsAccountAction.LaunchWelcomeScreen) }, {
                    Timber.e(it); action.onNext(SettingsAccountAction.LaunchWelcomeScreen)
                })
    }

    fun joinGroup(groupId: String) {
        compositeDisposable += tellarixServiceManager.joinGroup(groupId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    when(it) {
                        is Either.Success -> action.onNext(SettingsAccountAction.GroupActionSuccess(it.success.message))
                        is Either.Failure -> action.onNext(SettingsAccountAction.ShowErrorToast)
                    }.exhaustive
                }, {
                    action.onNext(SettingsAccountAction.ShowErrorToast)
                })
    }

    fun leaveGroup(groupId: String) {
        compositeDisposable += tellarixServiceManager.leaveGroup(groupId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    when(it) {
                        is Either.Success -> action.onNext(SettingsAccountAction.GroupActionSuccess(it.success.message))
                        is Either.Failure -> action.onNext(SettingsAccountAction.ShowErrorToast)
                    }.exhaustive
                }, {
                    action.onNext(SettingsAccountAction.ShowErrorToast)
                })
    }

    fun getMyGroups() {
        compositeDisposable += tellarixServiceManager.getMyGroups()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A failed or errored fetch emits an empty list, which the fragment treats as
                    // no groups and hides the section.
                    when(it) {
                        is Either.Success ->  myGroups.onNext(it.success.groups)
                        is Either.Failure -> myGroups.onNext(emptyList())
                    }.exhaustive
                }, {
                    myGroups.onNext(emptyList())
                })
    }

    fun deleteAccount() {
        compositeDisposable += tellarixServiceManager.deleteAccount()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Only a successful server delete leads into logout, which in turn sends
                    // LaunchWelcomeScreen.
                    when(it) {
                        is Either.Success -> logout()
                        is Either.Failure -> action.onNext(SettingsAccountAction.ShowErrorToast)
                    }.exhaustive
                }, {
                    action.onNext(SettingsAccountAction.ShowErrorToast)
                })
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }


}
