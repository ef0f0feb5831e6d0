/*
 * Once the day list arrives, saves dirty data and then runs day sync, the last-14-days hydration
 * score update and bottle sync, in that order. Failures go to ParseErrorHandler.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import com.parse.ParseException
import com.parse.SaveCallback
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.ParseErrorHandler
import velnora.com.tellarix.hidrateandroid.utils.DataService

internal class DataSyncDaysCallback(
    private val activity: MainActivity
) :
    DataService.DataServiceDaysCallback {
    override fun onSuccess(days: List<TellarixDay>) {
        // The follow-up steps run inside the save callback, after the save reports back, whether
        // or not it passed an error.
        DataService.saveDirtyData(activity.applicationContext, SaveCallback {
            activity.startDaySync(days)
            activity.updateHydrationScoreUseCase.updateLast14Days(activity.compositeDisposable)
            activity.startRxBottleSync()
        })
    }

    override fun onFailure(e: ParseException) {
        ParseErrorHandler.handleParseError(activity, e)
    }
}
