/*
 * Refreshes the locally stored user, days, sips and bottles through DataService for the current
 * user, in that order. Sips are refreshed only when SharedPreferencesUtil.getRefreshedSips returns
 * true, and only the days refresh receives the caller's callback.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context

import com.tellarix.persistence.DayRepository
import com.parse.ParseException

import velnora.com.tellarix.hidrateandroid.fragments.UpdateDaysUseCase
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User

object RefreshStorageUsecase {

    fun refreshLocalStorage(context: Context?, callback: DataService.DataServiceDaysCallback?, repo:DayRepository, updateDaysUseCase: UpdateDaysUseCase) {
        val pUser = User.getCurrentUser()
        // With no current user nothing is refreshed and the caller's callback is never passed on.
        if (pUser == null) {
            return
        }
        DataService.refreshLocalUser()
        DataService.refreshLocalDays(context, true, callback)
        if (SharedPreferencesUtil.getRefreshedSips(context)) {
           // The sips outcome is not reported to the caller, whose callback only goes to the days
           // refresh.
           DataService.refreshLocalSips(context, true, object :
                DataService.DataServiceSipsCallback {
                override fun onSuccess(sips: List<TellarixSip>) {
                }

                override fun onFailure(e: ParseException) {
                }
            }, null)
        }
        DataService.refreshLocalBottles(context)
    }
}
