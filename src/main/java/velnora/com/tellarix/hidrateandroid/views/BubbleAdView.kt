package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

import velnora.com.tellarix.hidrateandroid.databinding.BubbleAdViewBinding

/**
 * The ad bubble over the main screen: an ad image and a close button that hides the bubble.
 */
class BubbleAdView : FrameLayout {

    private lateinit var binding: BubbleAdViewBinding

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize()
    }

    private fun initialize() {
        binding = BubbleAdViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.close.setOnClickListener { visibility = View.GONE }
    }

    /**
     * Loads the first home ad, the one the home screen's ad button shows: its image, and a tap on
     * it opens its destination URL.
     */
    fun showHomeAd(tellarixServiceManager: TellarixServiceManager, compositeDisposable: CompositeDisposable) {
        compositeDisposable += tellarixServiceManager.getUserAds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ either ->
                val ad = (either as? Either.Success)?.success?.results?.firstOrNull { it?.isHome == true }
                ad?.image?.let { Glide.with(context).load(it).into(binding.adImage) }
                binding.adImage.setOnClickListener {
                    ad?.destinationURL?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                }
            }, { Timber.e(it) })
    }
}
