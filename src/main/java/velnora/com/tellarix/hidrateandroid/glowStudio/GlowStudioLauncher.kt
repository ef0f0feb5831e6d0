/*
 * Picks which glow studio screen to open as a fragment stream. When no bottle is given, it pairs a
 * check for a connected bottle with a qualifying serial number and firmware version against the
 * user's glow studio entitlement. The four resulting cases map to the list, onboarding or color
 * editor fragment. When a bottle is given, it emits that bottle's list fragment straight away.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio

import androidx.fragment.app.Fragment

import com.tellarix.iap.BillingRepository
import com.tellarix.iap.localdb.GlowStudioEntitlement
import com.tellarix.persistence.BottleRepository

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager
import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.onboarding.GlowStudioOnBoardingFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlowStudioLauncher @Inject constructor(
    private val bottleRepository: BottleRepository,
    private val rxBLEBottleConnectionManager: RxBLEBottleConnectionManager,
    private val billingRepository: BillingRepository
) {


    fun launchGlowStudio(tellarixBottle: TellarixBottle? = null): Observable<Fragment> {

        return if (tellarixBottle == null) {
            // Both sources are Singles, so combineLatest emits a single fragment once each has
            // produced its value. An error from either source ends the stream without a fragment.
            return Observable.combineLatest(
                userHasConnectedProBottle().toObservable(),
                billingRepository.glowStudioSingle.toObservable(),
                BiFunction<Boolean, GlowStudioEntitlement, Fragment> { userHasBottle, glowStudioEntitlement ->
                    val isEntitled =
                        glowStudioEntitlement.isPurchased || billingRepository.ifUserHasPremium
                    // Both cases without entitlement lead to onboarding, whether or not a bottle
                    // is connected. Only an entitled user is split by bottle.
                    if (userHasBottle){
                        if (isEntitled) {
                            //send to glow studio list (purchased and has bottle)
                            GlowStudioListFragment.newInstance()
                        } else {
                            //send to onboarding (no purchase and has bottle)
                            GlowStudioOnBoardingFragment.newInstance()
                        }
                    }else{
                        if (isEntitled) {
                            //send to glow studio (purchased and no bottle)
                            GlowStudioFragment.newInstance()
                        } else {
                            //send to onboarding (no purchase and no bottle)
                            GlowStudioOnBoardingFragment.newInstance()
                        }
                    }
                })



        } else {

            //pass this bottle fragment directly to the list to display for this bottle.
            Observable.just(GlowStudioListFragment.newInstance(tellarixBottle))
        }
    }

    /**
     * Holds true when any connected device's name, with "h2o" removed, appears inside the serial
     * number of one of the user's bottles, and that bottle's bootloader firmware version is at
     * least 50. For example, a device named "h2oA1B2" matches a bottle whose serial contains
     * "A1B2" and whose version is 50.
     */
    private fun userHasConnectedProBottle(): Single<Boolean> =

        Single.zip(
            bottleRepository.getBottles(),
            Single.just(rxBLEBottleConnectionManager.connectedDevices),
            BiFunction<List<TellarixBottle>, List<RxBLEDeviceConnection>, Boolean> { userBottles, connectedDeviceList ->
                var connectedProBottle = false
                // Every device is checked against every bottle with no early exit. The flag is
                // only ever set to true, so the result is false when either list is empty.
                connectedDeviceList.forEach { device ->
                    userBottles.forEach { bottle ->
                        if (device.device?.name != null && bottle.serialNumber.contains(
                                device.device.name?.replace(
                                    "h2o",
                                    ""
                                ) ?: ""
                            )
                            && bottle.firmwareBootloaderVersion >= 50
                        ) {
                            connectedProBottle = true
                        }
                    }
                }
                connectedProBottle
            })

}
