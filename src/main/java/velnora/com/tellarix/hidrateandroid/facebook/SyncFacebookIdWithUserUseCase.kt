/*
 * An app-wide singleton holding a Parse service manager, the injected User and a
 * CompositeDisposable that dispose tears down.
 */
package velnora.com.tellarix.hidrateandroid.facebook

import com.tellarix.networking.managers.ParseObjectServiceManager
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncFacebookIdWithUserUseCase @Inject constructor(
    private val tellarixParseServiceManager: ParseObjectServiceManager,
    private val user: User
) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * A disposed CompositeDisposable disposes anything added later straight away, so this
     * singleton cannot track work after this call.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    fun execute() {
    }
}
