/*
 * Carries onboarding actions and effects as shared flows that the UI can collect. Callers push
 * events through setAction and setEffect, and each call emits on a new coroutine in
 * viewModelScope.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class OnboardViewModel @Inject constructor(
) : ViewModel() {
    sealed class OnboardAction {
        object Continue : OnboardAction()
        object Skip : OnboardAction()
    }

    sealed class OnboardEffect

    /**
     * With default settings, MutableSharedFlow keeps no replay or buffer, so events emitted while
     * nothing collects are dropped.
     */
    private val _action = MutableSharedFlow<OnboardAction>()
    private val _effect = MutableSharedFlow<OnboardEffect>()
    private val compositeDisposable = CompositeDisposable()

    val action: SharedFlow<OnboardAction> = _action
    val effect: SharedFlow<OnboardEffect> = _effect

    fun setAction(action: OnboardAction) {
        // Launching keeps the caller non-suspending; emission waits for current collectors and is
        // cancelled when the scope ends on clearing.
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: OnboardEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

}
