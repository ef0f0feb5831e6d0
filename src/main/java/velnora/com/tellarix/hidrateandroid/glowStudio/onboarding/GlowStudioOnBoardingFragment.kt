/*
 * Shows the glow studio onboarding screen. One button opens the glow list with the editor over it,
 * and a buy button posts an event asking for the splash page fragment. While the view exists, it
 * also watches the billing purchase state, and a completed purchase logs an analytics event and
 * opens the same list and editor. The subscription and the view binding live only from
 * onViewCreated to onDestroyView. Each resume sets the nav bar title and logs the screen load.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tellarix.iap.BillingRepository
import com.tellarix.iap.PurchaseFlowState

import dagger.hilt.android.AndroidEntryPoint

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager
import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.databinding.FragmentGlowStudioOnboardingBinding
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioFragment
import velnora.com.tellarix.hidrateandroid.glowStudio.list.GlowStudioListFragment
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class GlowStudioOnBoardingFragment : Hilt_GlowStudioOnBoardingFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var billingRepository: BillingRepository

    private var _binding: FragmentGlowStudioOnboardingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Emptied with clear in onDestroyView, which leaves it usable for a new subscription if the
     * view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        const val TAG = "glow_editor"

        @JvmStatic
        fun newInstance() = GlowStudioOnBoardingFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGlowStudioOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar belongs to the activity, not this fragment's layout. If the host is not a
        // MainActivity, the click does nothing.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }

        binding.glowStudioOnBoardingButtonContainer.setOnClickListener {
            launchGlowStudioWithProperBackStack()
        }

        binding.glowStudioOnBoardingBuyButtonContainer.setOnClickListener {
            EventBus.getDefault().post(ShowFragmentEvent(SplashPageFragment.createInstance() as Fragment))
        }

        // Work runs on the io scheduler, but results arrive on the main thread, so fragment
        // changes happen there. Only a Purchased state acts, and other states are ignored. After
        // an error, the stream ends and no later purchases are seen.
        compositeDisposable += billingRepository.purchaseFlowState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    if(state is PurchaseFlowState.Purchased) {
                        analyticsManager.addAnalyticsEvent(AnalyticsEvent.GLOW_STUDIO_PURCHASED)

                        launchGlowStudioWithProperBackStack()
                    }
                },
                { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            )
    }

    /**
     * Returns nothing. When services are not SUCCESS, it logs an error and shows the library's
     * error dialog only if the user can resolve the problem.
     */
    private fun isGooglePlayServicesAvailable() {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(requireActivity())
        if (result != ConnectionResult.SUCCESS) {
            Timber.e(Throwable("Google play services not available to user when checking in onboarding screen"))
            if(googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(requireActivity(), result,
                    1000)?.show()
            }
        }
    }

    /**
     * The editor gets the list as its target fragment, with request code 0. showSubFragment is
     * called for the list first and then for the editor, with different flags. If the host is not
     * a MainActivity, both fragments are built but neither is shown.
     */
    private fun launchGlowStudioWithProperBackStack() {
        val listFragment = GlowStudioListFragment.newInstance()
        val editFragment = GlowStudioFragment.newInstance()

        editFragment.setTargetFragment(listFragment as Fragment, 0)

        (activity as? MainActivity)?.apply {
            showSubFragment(listFragment as Fragment, false)
            showSubFragment(editFragment as Fragment, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops purchase updates before the binding is dropped, so no purchase can open fragments
        // after the view is gone.
        compositeDisposable.clear()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.setNavBar(true, true, false, getString(R.string.bottle_glow_studio))
        // Because this runs on every resume, coming back to this screen logs the screen load and
        // the event again.
        analyticsManager.addScreenLoadEvent(TAG)
        analyticsManager.addAnalyticsEvent(AnalyticsEvent.ACCEPT_FRIEND)
    }
}
