package velnora.com.tellarix.hidrateandroid.fragments.home

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.BottleRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver
import velnora.com.tellarix.hidrateandroid.databinding.FragmentHomeBinding

/**
 * The home screen's top bar: the ad button and the bottle status label.
 */
object HomeModel {

    /**
     * Shows the ad button with the first home ad's image when the user has one, and hides it
     * otherwise. A failed request hides it too. The binding is read when the answer arrives, so a
     * view destroyed meanwhile is left alone.
     */
    fun checkForAds(
        context: Context,
        binding: FragmentHomeBinding?,
        compositeDisposable: CompositeDisposable,
        tellarixServiceManager: TellarixServiceManager
    ) {
        compositeDisposable += tellarixServiceManager.getUserAds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ either ->
                val ad = (either as? Either.Success)?.success?.results?.firstOrNull { it?.isHome == true }
                binding?.flHot?.let { button ->
                    button.visibility = if (ad != null) View.VISIBLE else View.GONE
                    ad?.image?.let { Glide.with(context).load(it).into(button) }
                }
            }, {
                Timber.e(it)
                binding?.flHot?.visibility = View.GONE
            })
    }

    /**
     * Keeps the status label under the bottle image up to date: "no bottle" while the user has
     * none, else the current connection status.
     */
    fun getBottles(
        context: Context,
        fragment: HomeFragment,
        compositeDisposable: CompositeDisposable,
        bottleConnectionStatusObserver: BottleConnectionStatusObserver,
        bottleRepository: BottleRepository
    ) {
        compositeDisposable += bottleRepository.getBottles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapObservable { bottles ->
                bottleConnectionStatusObserver.bottleStatusObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { status -> if (bottles.isEmpty()) BottleConnectionStatus.NoBottle else status }
            }
            .subscribe({ status ->
                fragment._binding?.btStatusLabel?.text = context.getString(status.labelRes)
            }, { Timber.e(it) })
    }
}
