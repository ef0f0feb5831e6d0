/*
 * Holds the liquids offered in a bottom sheet, each with a selection flag, and turns a save tap
 * into a one-off action. Callers pass liquids to setLiquids first, which publishes them all
 * unselected on the injected dispatcher. selectLiquid then rewrites the list so that at most one
 * item is marked. onSaveClicked reads that state and emits either the chosen liquid or an
 * error-toast action on the shared action flow.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DrinkLogBottomSheetViewModel @Inject constructor(
  @IoDispatcher val dispatcher: CoroutineDispatcher,
) : ViewModel() {

  private val compositeDisposable = CompositeDisposable()

  private val _items = MutableStateFlow(listOf<DrinkLogBottomSheetItem>())
  private val _action = MutableSharedFlow<DrinkLogAction>()

  val items: StateFlow<List<DrinkLogBottomSheetItem>>
    get() = _items

  val action: SharedFlow<DrinkLogAction>
    get() = _action

  fun setLiquids(liquids: List<TellarixLiquid>) {
    val bottomSheetItems = liquids.map {
      DrinkLogBottomSheetItem(liquid = it, selected = false)
    }
    viewModelScope.launch(dispatcher) {
      _items.emit(bottomSheetItems)
    }
  }

  fun selectLiquid(tellarixLiquid: TellarixLiquid) {
    // Every item is cleared first, so picking a new liquid drops the previous choice.
    val updated = _items.value.map { it.copy(selected = false) }.toMutableList()
    // Matching is by objectId, and an id not in the list leaves nothing selected.
    val index = updated.indexOfFirst { it.liquid.objectId == tellarixLiquid.objectId }
    if (index >= 0) {
      val selectedOld = updated[index]
      val selectedNew = selectedOld.copy(selected = true)
      updated[index] = selectedNew
    }

    _items.value = updated
  }

  fun onSaveClicked() {
    // Only the first selected item is used, and with none the user gets an error toast instead.
    val selected = _items.value.firstOrNull { it.selected }
    if (selected != null) {
      viewModelScope.launch(dispatcher) {
        _action.emit(DrinkLogAction.SaveClicked(selected.liquid))
      }
    } else {
      viewModelScope.launch(dispatcher) {
        _action.emit(DrinkLogAction.DisplayErrorToast(R.string.history_select_liquid))
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    compositeDisposable.dispose()
  }
}
