/*
 * Loads the user's groups when an observed lifecycle is created and caches them for synchronous
 * readers. The request runs on the IO scheduler. On a successful Either, it sets the
 * internal-testing flag and the id list. The optional listener is notified after every emitted
 * result, including results that are not a success. Errors are only logged, and the subscription
 * is cleared on destroy.
 */
package velnora.com.tellarix

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class GroupManagerLifecycleOwner @Inject constructor(
    private val tellarixServiceManager: TellarixServiceManager
) : DefaultLifecycleObserver {

    interface Listener {
        fun onGroupsLoaded()
    }

    var isInInternalTestingGroup: Boolean = false
    var cachedGroups: List<String> = emptyList()
    var listener: Listener? = null

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        compositeDisposable += tellarixServiceManager.getMyGroups()
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it is Either.Success) {
                    isInInternalTestingGroup =
                        it.success.groups.find { group -> group.id == INTERNAL_TESTING_GROUP } != null
                    cachedGroups = it.success.groups.map { group -> group.id }
                }
                // No observeOn is applied, so this callback runs on an IO thread.
                listener?.onGroupsLoaded()
            }, {
                Timber.e(it)
            })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        compositeDisposable.clear()
    }
}
