/*
 * Renders one day of drinking history in Compose, picking a layout from the page state: a content
 * column, an error view or a loading view. The content column picks items out of the state's list
 * by type and shows each section only when its item is present. It adds a trophy widget when the
 * page date is today and a hydration score section for years from 2023 on. User actions go back up
 * through the supplied action handler, except the non-premium score header, which posts a fragment
 * event on the global EventBus. Two Android views are embedded through AndroidView and given the
 * score, the disposable and the handler.
 */
package velnora.com.tellarix.hidrateandroid.history.day

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel

import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository

import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.fragments.UpdateHydrationScoreUseCase.Companion.needsHydrationScoreRefresh
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.history.breakdown.DayBreakdown
import velnora.com.tellarix.hidrateandroid.history.chart.DailyChart
import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryLog
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLog
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogViewModel
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.history.log.GenericSyncHeader
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.ui.compose.UpsellType
import velnora.com.tellarix.hidrateandroid.ui.compose.UpsellView
import velnora.com.tellarix.hidrateandroid.views.HydrationScoreView
import velnora.com.tellarix.hidrateandroid.views.TrophyShowcaseView

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

import java.time.LocalDate

@Composable
fun HomeHistoryDayComposeScreen(
    viewState: HistoryDayPageState,
    actionHandler: (HistoryDayPageAction) -> Unit,
    drinkLogViewModel: DrinkLogViewModel,
    activity: FragmentActivity,
    genericConfigCheck: GenericConfigCheck,
    billingRepository: BillingRepository
) {
    TellarixTheme {
        // All three states get the same zero padding, so spacing comes only from each section's
        // own top padding.
        val padding = PaddingValues(0.dp)

        // Used as an expression with exhaustive, so adding a new state subtype fails compilation
        // until a branch handles it.
        when (viewState) {
            is HistoryDayPageState.Content -> ContentState(
                viewState,
                padding,
                drinkLogViewModel,
                actionHandler,
                activity,
                genericConfigCheck,
                billingRepository
            )
            HistoryDayPageState.Error -> ErrorState(padding)
            HistoryDayPageState.Loading -> LoadingState(padding)
        }.exhaustive
    }
}

@Composable
private fun ContentState(
    content: HistoryDayPageState.Content,
    padding: PaddingValues,
    drinkLogViewModel: DrinkLogViewModel,
    actionHandler: (HistoryDayPageAction) -> Unit,
    activity: FragmentActivity,
    genericConfigCheck: GenericConfigCheck,
    billingRepository: BillingRepository
) {
    // Sections always render in this order, whatever order the items arrive in: chart, drink log,
    // goal history, trophies, hydration score, breakdown.
    Column(Modifier.fillMaxHeight()) {
        // find keeps only the first item of each type, so a second item of the same type is
        // ignored and a missing one leaves its section out.
        val chart = content.content.find { it is HistoryDayPageItem.DayGraph }
        val drinkLog = content.content.find { it is HistoryDayPageItem.DrinkLog }
        val goalHistory = content.content.find { it is HistoryDayPageItem.GoalHistory }
        val breakdown = content.content.find { it is HistoryDayPageItem.Breakdown }

        // Chart
        if (chart != null) {
            Box(
                modifier = Modifier.padding(top = 8.dp)
            ) {
                Column {
                    GenericHeader(
                        stringResource(R.string.hourly_goals_header),
                        hideAction = true
                    ) {}
                    DailyChart(
                        historyDayPageItem = chart as HistoryDayPageItem.DayGraph
                    )
                }
            }
        }

        // Drink log
        if (drinkLog != null) {
            Box(
                modifier = Modifier.padding(top = 8.dp)
            ) {
                DrinkLog(
                    historyDayPageItem = drinkLog as HistoryDayPageItem.DrinkLog,
                    drinkLogViewModel = drinkLogViewModel,
                    actionHandler = actionHandler
                )
            }
        }

        // Goal history
        if (goalHistory != null) {
            Box(
                modifier = Modifier.padding(top = 8.dp)
            ) {
                // hiltViewModel() is resolved from the nearest ViewModelStoreOwner in the
                // composition, so the goal history model is obtained here rather than passed in
                // like the drink log one.
                GoalHistoryLog(
                    historyDayPageItem = goalHistory as HistoryDayPageItem.GoalHistory,
                    goalHistoryViewModel = hiltViewModel(),
                    actionHandler = actionHandler
                )
            }
        }

        // Trophies
        if (content.currentDate.isEqual(LocalDate.now())) {
            // LocalDate.now() uses the device's default time zone, so trophies show only when the
            // page date equals today there. The drink log model's disposable is shared with the
            // widget.
            TrophyShowcaseWidget(drinkLogViewModel.compositeDisposable, actionHandler)
        }

        // Hydration score
        if (content.currentDate.year >= 2023) {
            // Dates before 2023 skip this whole section. Without premium an upsell replaces the
            // score. Tapping its header posts a ShowFragmentEvent for the splash page on the
            // default EventBus instead of calling actionHandler.
            if (!billingRepository.ifUserHasPremium) {
                Column(modifier = Modifier.padding(top = 8.dp)) {
                    GenericHeader(
                        title = stringResource(R.string.hydration_score)
                    ) {
                        EventBus.getDefault().post(ShowFragmentEvent(SplashPageFragment.createInstance()))
                    }
                    UpsellView(UpsellType.HYDRATION_SCORE, modifier = Modifier.padding(top = 0.dp))
                }
            } else {
                HydrationScoreWidget(content.hydrationScoreForDay, content.currentDay, actionHandler)
            }
        }

        // Breakdown
        if (breakdown != null) {
            Box(
                modifier = Modifier.padding(top = 8.dp)
            ) {
                DayBreakdown(
                    historyDayPageItem = breakdown as HistoryDayPageItem.Breakdown,
                    actionHandler = actionHandler
                )
            }
        }
    }
}

/**
 * Both header variants open the full hydration score list through actionHandler. The sync header,
 * which also shows the day's lastCalculated value, is used only when a day is present and
 * needsHydrationScoreRefresh returns true; a null day always gets the plain header.
 */
@Composable
fun HydrationScoreWidget(score: Float, currentDay: TellarixDay?, actionHandler: (HistoryDayPageAction) -> Unit) {
    Column(modifier = Modifier.padding(top = 8.dp)) {
        if (currentDay != null && currentDay.needsHydrationScoreRefresh()) {
            GenericSyncHeader(
                title = stringResource(R.string.hydration_score),
                date = currentDay.lastCalculated
            ) {
                actionHandler(HistoryDayPageAction.LaunchViewAllHydrationScore)
            }
        } else {
            GenericHeader(
                title = stringResource(R.string.hydration_score)
            ) {
                actionHandler(HistoryDayPageAction.LaunchViewAllHydrationScore)
            }
        }
        // The factory builds the view once, and update runs on later recompositions so a changed
        // score reaches the existing view. toInt truncates, so a score of 87.9 shows as 87.
        AndroidView(factory = { context: Context ->
            val view = HydrationScoreView(context)
            view.setScore(score.toInt())
            return@AndroidView view
        }, update = { view: HydrationScoreView ->
            view.setScore(score.toInt())
        })
    }
}

/**
 * isVisible is remembered across recompositions and handed to the view's trophy load. If the view
 * sets it to false, the Box drops out on the next recomposition and the widget is gone.
 */
@Composable
fun TrophyShowcaseWidget(compositeDisposable: CompositeDisposable, actionHandler: (HistoryDayPageAction) -> Unit) {
    val isVisible = remember {
        mutableStateOf(true)
    }

    if (isVisible.value) {
        Box(modifier = Modifier.padding(top = 8.dp)) {
            // Only a factory is given, so the handler and disposable are set once when the view is
            // created, and later arguments are not passed on to it.
            AndroidView(factory = { context: Context ->
                val view = TrophyShowcaseView(context)
                view.historyHandler = actionHandler
                view.loadUsersTrophies(compositeDisposable, isVisible)
                return@AndroidView view
            })
        }
    }
}
