package velnora.com.tellarix.hidrateandroid.fragments.splashpage

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.iap.BillingRepository
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.helpers.FirebaseConfigUsecase
import velnora.com.tellarix.hidrateandroid.utils.SubscriptionUtils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashPageViewModel @Inject constructor(
    val billingRepository: BillingRepository,
    @IoDispatcher val dispatcher: CoroutineDispatcher,
): ViewModel() {

    enum class SplashPageVariants { VARIANT_1, VARIANT_2, VARIANT_3 }
    enum class SplashPageDetails { DRINK_TYPES, HYDRATION_SCORE, GLOW_STUDIO, CUSTOM_BACKGROUNDS, ADVANCED_HYDRATION_GOAL }
    /**
     * Holds the load subscription so that onCleared can dispose it and no result arrives after the
     * ViewModel is gone.
     */
    private val compositeDisposable = CompositeDisposable()
    sealed class SplashPageState {
        object Loading : SplashPageState()
        data class Content(val variant: SplashPageVariants) : SplashPageState()
        object Error : SplashPageState()
    }

    sealed class SplashPageAction {
        object AdvancedHydrationGoalClicked: SplashPageAction()
        object SubscribeMonthly: SplashPageAction()
        object SubscribeYearly: SplashPageAction()
        object HydrationScoreClicked: SplashPageAction()
        object CustomBackgroundsClicked: SplashPageAction()
        object GlowStudioClicked: SplashPageAction()
        object DrinkTypesClicked: SplashPageAction()
        object BackClicked : SplashPageAction()
        object SubscribeButtonPressed : SplashPageAction()
    }

    /**
     * Starts as Loading until loadSplashPage delivers a variant or an error.
     */
    private val _state = MutableStateFlow<SplashPageState>(SplashPageState.Loading)
    val state: MutableStateFlow<SplashPageState>
        get() = _state

    private val _action = MutableSharedFlow<SplashPageAction>()
    val action: SharedFlow<SplashPageAction>
        get() = _action

    /**
     * Zips the A/B variant with the billing repository's glow studio Single, so content appears
     * only once both succeed; the billing value is discarded and only the variant is kept. Work is
     * subscribed on the IO scheduler, and a failure in either source is logged and turns the
     * screen into the Error state.
     */
    fun loadSplashPage() {
        val single = Single.zip(getABVariant(), billingRepository.glowStudioSingle, {x,_  -> x }).subscribeOn(
            Schedulers.io())
        compositeDisposable += single.subscribe({ variant ->
            viewModelScope.launch(dispatcher) {
                emitState(SplashPageState.Content(variant))
            }
        },  {error ->
            Timber.e(error)
            emitState(SplashPageState.Error)
        })
    }

    // Maps the remote-config splash version to the layout variant to show
    private fun getABVariant(): Single<SplashPageVariants> {
        // The emitter reports success synchronously, so the config lookup runs on whichever thread
        // subscribes, which here is the IO scheduler.
        return Single.create {
            // Uppercasing makes the match case-insensitive, so "variant_a" maps to VARIANT_2.
            val result = FirebaseConfigUsecase.getConfigString("premium_splash_version").uppercase()
            // Any value not listed falls back to VARIANT_3, the same layout as "BASELINE".
            val variant = when (result) {
                "VARIANT_A"  -> SplashPageVariants.VARIANT_2
                "VARIANT_B"  -> SplashPageVariants.VARIANT_1
                "BASELINE"  -> SplashPageVariants.VARIANT_3
                else -> SplashPageVariants.VARIANT_3
            }
            it.onSuccess(variant)
        }
    }

    fun showSubscriptionDialog(
        activity: Activity,
        billingRepository: BillingRepository,
        productId: String,
        plan: String,
    ) {
        // When Play Services is unavailable the method does nothing at all.
        if (SubscriptionUtils.isGooglePlayServicesAvailable(activity)) {
            // This checks the repository passed as a parameter, not the injected field.
            if (billingRepository.problemSettingUpGooglePlayBilling) {
                // Both dialog actions are empty, so either button just dismisses the dialog.
                activity.createAlertDialog(
                    R.string.glow_studio_error,
                    R.string.glow_studio_iap_error,
                    positiveButtonText = R.string.ok,
                    positiveAction = {

                    },
                    negativeAction = {

                    },
                ).show()
                Timber.e(Throwable("Google play services error"))
            } else {
                billingRepository.launchBillingFlow(activity, productId, plan, false)
            }
        }
    }

    private fun emitState(state: SplashPageState) {
        // UNDISPATCHED runs emit on the caller's thread up to its first suspension. Because
        // MutableStateFlow.emit does not suspend, the value is set at once. Equal values are
        // conflated, so emitting the same Content variant twice notifies collectors only once.
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            _state.emit(state)
        }
    }

    fun emitAction(action: SplashPageAction) {
        // With the default MutableSharedFlow (no replay, no buffer), an action emitted while
        // nothing is collecting is lost, and emit suspends until every current collector has
        // received it.
        viewModelScope.launch(dispatcher) {
            _action.emit(action)
        }
    }

    var hasGlowStudio: Boolean = false

    override fun onCleared() {
        // This is cleared before super.onCleared, so a pending zip cannot call back into the view
        // model afterwards.
        compositeDisposable.clear()
        super.onCleared()
    }

}
