/*
 * Drives a drink log screen for either one day or one month. It exposes a DrinkLogState flow that
 * starts as Content for today, plus a shared flow of one-off DrinkLogAction events. Loads go
 * through refreshData, which picks a day or month fetch, emits Loading, awaits the repository's Rx
 * result and then emits Content or Error. UI edits such as checking sips, revealing cards, edit
 * mode and the bottom sheet copy the current Content and re-emit it, and they do nothing in any
 * other state. Deletes and liquid updates run Rx calls on the IO scheduler and are kept in
 * compositeDisposable until onCleared.
 */
package velnora.com.tellarix.hidrateandroid.history.log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarix.iap.BillingRepository
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.DrinkLogRepository
import com.tellarix.persistence.GetSipsForDateUseCase
import com.tellarix.persistence.SipRepository
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogState
import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogState.Content
import velnora.com.tellarix.hidrateandroid.history.log.state.TellarixBottomSheetState
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth.Day
import velnora.com.tellarix.hidrateandroid.history.shared.DayOrMonth.Month
import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Page size for chunkedSipItemsToDisplay, and also the count above which the view-more button
 * shows.
 */
private const val MAX_DRINK_LOG_ITEMS_DISPLAY: Int = 5

/**
 * Cap on checked sips: onItemChecked refuses the 51st and emits TooManyItemsChecked instead.
 */
private const val MAX_ITEMS_TO_CHECK: Int = 50

class DrinkLogViewModel @Inject constructor(
  @param:IoDispatcher val dispatcher: CoroutineDispatcher,
  private val dayRepository: DayRepository,
  private val drinkLogRepository: DrinkLogRepository,
  private val sipRepository: SipRepository,
  private val getSipsForDateUseCase: GetSipsForDateUseCase,
  private val user: User,
  private val genericConfigCheck: GenericConfigCheck,
  private val billingRepository: BillingRepository
) : ViewModel() {
  /**
   * Collects the Rx subscriptions from the delete and update calls, so onCleared can dispose them
   * together.
   */
  val compositeDisposable = CompositeDisposable()
  /**
   * Set by fetchDay. fetchDayDrinkLog compares against it to skip reloading the day, and a month
   * refresh resets it to null.
   */
  var currentDay: TellarixDay? = null
  /**
   * The last day or month requested. refreshData with no argument reloads it, and emits Error
   * while it is still null.
   */
  var currentDayOrMonth: DayOrMonth? = null
  private val _state = MutableStateFlow<DrinkLogState>(
      DrinkLogState.Content(currentlySelectedDayOrMonth = Day(LocalDate.now()))
  )
  /**
   * Has no replay, so an action emitted while nothing collects is lost.
   */
  private val _action = MutableSharedFlow<DrinkLogAction>()
  /**
   * The full list last given to setSipItems; elsewhere only its size is read, in
   * shouldDisplayViewMoreDownButton.
   */
  private var allSipItems = listOf<DrinkLogItem>()
  /**
   * Compose state holding only the first page of allSipItems, so it has at most 5 items.
   */
  val chunkedSipItemsToDisplay: MutableState<List<DrinkLogItem>> = mutableStateOf<List<DrinkLogItem>>(listOf())

  val state = _state
  val action: SharedFlow<DrinkLogAction> = _action

  fun hasPremium(): Boolean = billingRepository.ifUserHasPremium

  fun showErrorState() {
    viewModelScope.launch { emitState(DrinkLogState.Error) }
  }

  /**
   * Adds sipId to the revealed cards only when the state is Content and the id is not already
   * there, so repeated calls emit nothing.
   */
  fun onItemExpanded(sipId: String) {
    val currentState = _state.value as? DrinkLogState.Content ?: return
    val currentRevealedCards = currentState.revealedCards

    if (currentRevealedCards.contains(sipId)) return

    // A fresh list goes into a copied Content, so the previous state object is not changed in
    // place.
    val newRevealedCards = currentRevealedCards.toMutableList().apply { add(sipId) }

    emitState(currentState.copy(revealedCards = newRevealedCards))
  }

  /**
   * Mirror of onItemExpanded: it removes sipId only if the id is present.
   */
  fun onItemCollapsed(sipId: String) {
    val currentState = _state.value as? DrinkLogState.Content ?: return
    val currentRevealedCards = currentState.revealedCards

    if (!currentRevealedCards.contains(sipId)) return

    val newRevealedCards = currentRevealedCards.toMutableList().apply { remove(sipId) }

    emitState(currentState.copy(revealedCards = newRevealedCards))
  }

  /**
   * Adds a sip to the checked list, treating any sip with the same objectId as a duplicate.
   */
  fun onItemChecked(sip: TellarixSip) {
    val currentState = _state.value as? DrinkLogState.Content ?: return
    val currentCheckedSips = currentState.checkedSips

    // Prevent duplicates
    if (currentCheckedSips.any { it.objectId == sip.objectId }) return

    // With 50 sips already checked, the sip is not added and the UI gets an action instead of a
    // state change.
    if (currentCheckedSips.size >= MAX_ITEMS_TO_CHECK) {
      emitAction(DrinkLogAction.TooManyItemsChecked)
      return
    }

    val newCheckedSips = currentCheckedSips.toMutableList().apply { add(sip) }
    // The total is recomputed over the whole list as amount times hydrationImpact per sip. For
    // example, 250 at 1.0 and 100 at 0.5 give 250 + 50 = 300.
    val newCheckedHydration = newCheckedSips.sumOf { (it.amount * it.hydrationImpact).toDouble() }.toFloat()

    emitState(
        currentState.copy(
            checkedSips = newCheckedSips,
            sumOfSelectedSips = newCheckedHydration
        )
    )
  }

  fun onItemUnChecked(sip: TellarixSip) {
    val currentState = _state.value as? DrinkLogState.Content ?: return
    val currentCheckedSips = currentState.checkedSips

    // Ignore if the item is not in the checked list
    if (currentCheckedSips.none { it.objectId == sip.objectId }) return

    val newCheckedSips = currentCheckedSips.toMutableList().apply { remove(sip) }
    // The sum is recomputed over the remaining sips; an empty list gives 0.
    val newCheckedHydration = newCheckedSips.sumOf { (it.amount * it.hydrationImpact).toDouble() }.toFloat()

    emitState(
        currentState.copy(
            checkedSips = newCheckedSips,
            sumOfSelectedSips = newCheckedHydration
        )
    )
  }

  /**
   * With 6 items the button shows; with 5 it does not.
   */
  fun shouldDisplayViewMoreDownButton() = allSipItems.size > MAX_DRINK_LOG_ITEMS_DISPLAY

  /**
   * Stores the full list and shows only its first chunk. For example, 12 items chunk into 5, 5 and
   * 2, and the first 5 are shown.
   */
  fun setSipItems(bottleSipList: List<DrinkLogItem>) {
    allSipItems = bottleSipList

    // Chunking an empty list yields no chunks, so chunked[0] would throw; the empty case sets an
    // empty list instead.
    if (bottleSipList.isNotEmpty()) {
      val chunked = allSipItems.chunked(MAX_DRINK_LOG_ITEMS_DISPLAY)
      chunkedSipItemsToDisplay.value = chunked[0]
    } else {
      chunkedSipItemsToDisplay.value = listOf()
    }
  }

  /**
   * Deletes one sip. It shows Loading, then on success reloads the current day or month through
   * refreshData. On failure it logs, shows a generic error toast and puts back the state captured
   * earlier.
   */
  fun deleteDrinkLogItem(drinkLogItem: DrinkLogItem) {
    // Captured before Loading is emitted so that the error path can restore it.
    val currentState = _state.value

    emitState(DrinkLogState.Loading)

    compositeDisposable +=
        sipRepository
            .deleteSip(drinkLogItem.sip)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                  // This callback runs on an Rx thread; launching in viewModelScope runs the
                  // suspending reload on the injected dispatcher.
                  viewModelScope.launch(dispatcher) { refreshData() }
                },
                { error ->
                  Timber.e(error)
                  emitAction(
                      DrinkLogAction.DisplayErrorToast(R.string.generic_error)
                  )
                  emitState(currentState)
                }
            )
  }

  /**
   * A given dayOrMonth replaces currentDayOrMonth first; with none, the stored one is reloaded.
   * With afterBulkDelete set, an empty result pops the back stack instead of showing empty
   * content.
   */
  suspend fun refreshData(dayOrMonth: DayOrMonth? = null, afterBulkDelete: Boolean = false) {
    // SipsDeleted is emitted first on every call, whatever the arguments.
    emitAction(DrinkLogAction.SipsDeleted)
    dayOrMonth?.let { currentDayOrMonth = it }
    when {
      dayOrMonth is Day -> fetchDayDrinkLog(dayOrMonth.value, afterBulkDelete)
      dayOrMonth is Month -> {
        // Cleared so that the next day fetch loads its TellarixDay again.
        currentDay = null
        fetchMonthDrinkLog(dayOrMonth.value, afterBulkDelete)
      }
      // This fallback is taken when no argument is passed, as the delete callbacks do.
      currentDayOrMonth != null -> {
        when (currentDayOrMonth) {
          is Day ->
              fetchDayDrinkLog((currentDayOrMonth as Day).value, afterBulkDelete)
          is Month ->
              fetchMonthDrinkLog((currentDayOrMonth as Month).value, afterBulkDelete)
          else -> {}
        }
      }
      else -> emitState(DrinkLogState.Error)
    }
  }

  /**
   * Reloads the TellarixDay only when currentDay is null or its day-of-year differs from date. It
   * then awaits the day's log and emits Content with the volume total and the hydration total.
   */
  suspend fun fetchDayDrinkLog(date: LocalDate?, afterBulkDelete: Boolean = false) {
    try {
      // Show the loading indicator on fetch
      emitState(DrinkLogState.Loading)

      val isCurrentDay = currentDay != null && currentDay?.dateTime?.dayOfYear == date?.dayOfYear

      // If we are navigating to a new day then we need to set the current day
      if (!isCurrentDay) fetchDay(date!!, null)

      // Fetch the drink log
      val drinkLog = drinkLogRepository.getDrinkLogForDate(date!!).await()

      // An empty log right after a bulk delete leaves nothing to show, so the screen is asked to
      // pop back and no Content is emitted.
      if (drinkLog.drinkLogItems.isEmpty() && afterBulkDelete) {
        emitAction(DrinkLogAction.PopBackStack)
        return
      }

      // Content is built new, so revealed cards, checked sips, edit mode and sheet state from the
      // previous Content are not carried over.
      emitState(
          Content(
              drinkLog.drinkLogItems,
              drinkLog.liquids,
              user.isFluidInMetric,
              currentlySelectedDayOrMonth = Day(date),
              sumOfAllSips = calculateSipTotalVolumeForDay(drinkLog.drinkLogItems),
              sumOfAllSipsWithHydrationImpact = calculateSipHydrationTotalForDay(drinkLog.drinkLogItems)
          )
      )
    } catch (exception: Exception) {
      // Any failure ends in Error, including a null date reaching the !! operator above.
      Timber.e(exception)
      emitState(DrinkLogState.Error)
    }
  }

  /**
   * Follows the same steps as fetchDayDrinkLog for a whole month but fetches no TellarixDay. A
   * null month throws at the !! operator and ends in Error.
   */
  suspend fun fetchMonthDrinkLog(month: YearMonth?, afterBulkDelete: Boolean = false) {
    try {
      emitState(DrinkLogState.Loading)

      val monthInfo = drinkLogRepository.getDrinkLogForMonth(month!!).await()

      if (monthInfo.drinkLogItems.isEmpty() && afterBulkDelete) {
        emitAction(DrinkLogAction.PopBackStack)
        return
      }

      val newDayState =
          Content(
              monthInfo.drinkLogItems,
              monthInfo.liquids,
              user.isFluidInMetric,
              currentlySelectedDayOrMonth = Month(month),
              sumOfAllSips = calculateSipTotalVolumeForDay(monthInfo.drinkLogItems),
              sumOfAllSipsWithHydrationImpact = calculateSipHydrationTotalForDay(monthInfo.drinkLogItems)
          )

      emitState(newDayState)
    } catch (exception: Exception) {
      Timber.e(exception)
      emitState(DrinkLogState.Error)
    }
  }

  /**
   * Plain volume with no hydration weighting; for example, sips of 250 and 100 give 350.
   */
  private fun calculateSipTotalVolumeForDay(data: List<DrinkLogItem>) =
      data.sumOf { it.sip.amount.toDouble() }.toFloat()

  private fun calculateSipHydrationTotalForDay(data: List<DrinkLogItem>) =
      data.sumOf { (it.sip.amount * it.sip.hydrationImpact).toDouble() }.toFloat()

  /**
   * Without a dayId it awaits the use case for the date and takes the first component of the
   * result; with a dayId it reads the first value of the repository's day flow. On failure it only
   * logs and leaves both fields unchanged, so the caller's log fetch still proceeds.
   */
  suspend fun fetchDay(date: LocalDate, dayId: String?) {
    try {
      val day =
          if (dayId == null) {
            // Wrapping the awaited value in flowOf and calling first() returns that same value.
            flowOf(getSipsForDateUseCase.getSipsForDate(date).await())
                .first()
                .first
          } else {
            dayRepository.getDayByIdFlow(dayId).first()
          }

      currentDay = day
      currentDayOrMonth = Day(date)
    } catch (exception: Exception) {
      Timber.e(exception)
    }
  }

  /**
   * Flips inEditMode; this has no effect outside Content.
   */
  fun toggleEditMode() {
    val currentState = _state.value as? Content ?: return

    emitState(currentState.copy(inEditMode = !currentState.inEditMode))
  }

  /**
   * Bulk form of deleteDrinkLogItem; on success it reloads with afterBulkDelete, so an emptied day
   * or month pops the back stack.
   */
  fun bulkDeleteSips(checkedSips: List<TellarixSip>) {
    val currentState = _state.value

    emitState(DrinkLogState.Loading)

    compositeDisposable +=
        sipRepository
            .deleteSips(checkedSips)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                  viewModelScope.launch(dispatcher) { refreshData(afterBulkDelete = true) }
                },
                { error ->
                  Timber.e(error)
                  emitAction(
                      DrinkLogAction.DisplayErrorToast(R.string.generic_error)
                  )
                  emitState(currentState)
                }
            )
  }

  /**
   * UNDISPATCHED runs the emit at once on the caller's thread, and a StateFlow emit does not
   * suspend, so _state.value is updated before this returns. A following call that reads
   * _state.value therefore sees it; for example, two quick onItemChecked calls both keep their
   * sip.
   */
  private fun emitState(state: DrinkLogState) {
    viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) { _state.emit(state) }
  }

  /**
   * Unlike emitState, this launch is dispatched, so the action is sent after the calling code
   * continues.
   */
  private fun emitAction(action: DrinkLogAction) {
    viewModelScope.launch(dispatcher) { _action.emit(action) }
  }

  /**
   * Applies the liquid to every checked sip. With none checked it only shows a no-sips toast. On
   * success it emits Dismiss and then RefreshData(null), leaving the reload to whoever collects
   * actions. On failure it shows a generic error and restores the prior Content.
   */
  fun updateSelectedSipsWithLiquidType(liquid: TellarixLiquid) {
    val currentState = state.value as? DrinkLogState.Content ?: return
    val checkedSips = currentState.checkedSips

    if (checkedSips.isEmpty()) {
      emitAction(DrinkLogAction.DisplayErrorToast(R.string.history_no_sips))
    } else {
      emitState(DrinkLogState.Loading)

      compositeDisposable +=
          sipRepository
              .updateSipsWithLiquid(checkedSips, liquid)
              .subscribeOn(Schedulers.io())
              .subscribe(
                  {
                    // Both actions are sent from one coroutine, so Dismiss is emitted before
                    // RefreshData.
                    viewModelScope.launch(dispatcher) {
                      _action.emit(DrinkLogAction.Dismiss)
                      _action.emit(DrinkLogAction.RefreshData(null))
                    }
                  },
                  {
                    viewModelScope.launch(dispatcher) {
                      _action.emit(
                          DrinkLogAction.DisplayErrorToast(R.string.generic_error)
                      )
                      _state.emit(currentState)
                    }
                  }
              )
    }
  }

  /**
   * Only bottomSheetState changes; every other Content field carries over.
   */
  fun dismissBottomSheet() {
    val currentState = state.value as? DrinkLogState.Content ?: return
    emitState(
        currentState.copy(bottomSheetState = TellarixBottomSheetState.COLLAPSED)
    )
  }

  fun expandBottomSheet() {
    val currentState = state.value as? DrinkLogState.Content ?: return
    emitState(
        currentState.copy(bottomSheetState = TellarixBottomSheetState.EXPANDED)
    )
  }

  /**
   * Disposing stops pending delete or update results from being delivered; viewModelScope
   * coroutines are cancelled when the ViewModel is cleared.
   */
  override fun onCleared() {
    super.onCleared()
    compositeDisposable.dispose()
  }
}
