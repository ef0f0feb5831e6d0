/*
 * Saves a glow through the service on the io scheduler and reports the result as a page action on
 * a stream the view observes. It also converts a picked HSL color to an RGB565 integer with a
 * minimum value. Subscriptions are disposed when the view model is cleared, so results that arrive
 * later are dropped.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color

import androidx.lifecycle.ViewModel
import codes.side.andcolorpicker.converter.toColorInt
import codes.side.andcolorpicker.model.IntegerHSLColor
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.GlowStudioServiceManager
import com.tellarix.networking.models.glowStudio.GlowRequestBody
import velnora.com.tellarix.hidrateandroid.extensions.rgb888ToRgb565
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class GlowStudioViewModel @Inject constructor(
    private val glowStudioServiceManager: GlowStudioServiceManager
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so actions emitted before the view subscribes are lost.
     * With no observeOn, actions are emitted on an io thread.
     */
    private val action: PublishSubject<GlowStudioPageAction> = PublishSubject.create()

    fun action(): Observable<GlowStudioPageAction> = action.hide()

    fun saveGlow(glowBody: GlowRequestBody) {
        compositeDisposable += glowStudioServiceManager.saveGlow(glowBody)
            .subscribeOn(Schedulers.io())
            .subscribe({
                when (it) {
                    is Either.Success -> action.onNext(GlowStudioPageAction.GlowSaved)
                    is Either.Failure -> action.onNext(GlowStudioPageAction.ErrorSavingGlow)
                }.exhaustive
            }, {
                Timber.e(it)
                action.onNext(GlowStudioPageAction.ErrorSavingGlow)
            })
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun transformColorToRgb565(
        integerHSLColor: IntegerHSLColor,
        applyOffset: Boolean = false
    ) : Int {
        val colorInt = integerHSLColor.toColorInt()
        var finalColor: Int

        if (applyOffset) {
            finalColor = colorInt.rgb888ToRgb565()
            // With the offset, any result from 0 to 6 is raised to 7. For example, 3 becomes 7.
            if (finalColor <= 6) {
                finalColor = 7
            }
        } else {
            finalColor = colorInt.rgb888ToRgb565()
            // Without the offset, the minimum is 1, so a result of 0 becomes 1.
            if (finalColor <= 0) {
                finalColor = 1
            }
        }
        return finalColor
    }
}
