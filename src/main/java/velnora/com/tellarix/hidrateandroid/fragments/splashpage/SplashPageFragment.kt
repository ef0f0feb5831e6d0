/*
 * Shows the subscription splash screen and wires each of its three layout variants to billing,
 * analytics and navigation. After the view is created, setupView reports the screen, starts
 * collecting the view model's state and actions while the view lifecycle is at least CREATED, and
 * then asks the view model to load. A Content state picks a layout for the ViewStub, inflates it,
 * and attaches the listeners and pagers that variant uses. Every click is turned into a
 * SplashPageAction and passed to handleAction, which logs analytics, switches the selected plan,
 * opens the billing dialog or navigates.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.tellarix.iap.BillingRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager
import velnora.com.tellarix.hidrateandroid.databinding.FragmentLoadingStateBinding
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageAction
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageDetails
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageState
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageVariants
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.views.CustomButton
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SplashPageFragment : Hilt_SplashPageFragment() {

    companion object {
        /**
         * Takes no arguments and sets none; the variant and all other data come from the view
         * model after the view exists.
         */
        fun createInstance(): SplashPageFragment {
            return SplashPageFragment()
        }
    }


    /**
     * State + Views
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Assigned in onCreateView, so any access before the view is created throws an
     * uninitialized-property error.
     */
    lateinit var binding: FragmentLoadingStateBinding
    /**
     * Scoped to this fragment, so the view model and its state outlive view recreation but not the
     * fragment itself.
     */
    private val viewModel: SplashPageViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLoadingStateBinding.inflate(inflater, container, false);
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    private fun setupView() {
        // Both calls report the same constant, once as a screen view and once as an event.
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_SPLASH_PAGE)
        MainActivity.analyticsHelper.reportEvent(AnalyticsHelper.SCREEN_SPLASH_PAGE)

        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts each time the view lifecycle reaches CREATED and is cancelled when
            // the view is destroyed, so collectors never outlive the binding they touch.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeStateChanges()
                viewModel.action.collect { action -> handleAction(action) }
            }
        }

        // Called after the collectors are launched so that the Content state it leads to reaches
        // handleStateChange.
        viewModel.loadSplashPage()
    }

    /**
     * Runs on every resume, so the nav bar and bottom nav are hidden again after returning from a
     * detail page; BackClicked is what shows the bottom nav again.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).apply {
            hideNavBar()
            showBottomNav(false)
        }
    }

    /**
     * Only Content states are acted on; any other state leaves the progress bar showing.
     */
    private suspend fun observeStateChanges() {
        viewModel.state.collect { state ->
            if (state is SplashPageState.Content) {
                handleStateChange(state.variant)
            }
        }
    }

    /**
     * VARIANT_1 gets a feature pager with indicators and no menu, VARIANT_2 gets the feature menu,
     * and VARIANT_3 gets the menu plus a review pager. All three get the subscription and back
     * listeners, so every variant layout must contain those view ids, or findViewById returns null
     * and the listener setup throws.
     */
    private fun handleStateChange(variant: SplashPageVariants) {
        // Inflate the specific layout based on the variant
        binding.vsContent.layoutResource = when (variant) {
            SplashPageVariants.VARIANT_1 -> R.layout.fragment_splash_page
            SplashPageVariants.VARIANT_2 -> R.layout.fragment_splash_page2
            SplashPageVariants.VARIANT_3 -> R.layout.fragment_splash_page3
        }
        // Must run before the wiring below, because each helper looks up views that exist only in
        // the inflated layout.
        binding.vsContent.inflate()

        binding.vsContent.alpha = 0F
        // Hidden once content is chosen, since the loading indicator and the content share the
        // screen.
        binding.pbLoading.visibility = View.GONE

        when (variant) {
            SplashPageVariants.VARIANT_1 -> {
                addSubscriptionClickListeners()
                addBackClickListeners()
                showFeatures()
            }
            SplashPageVariants.VARIANT_2 -> {
                addSubscriptionClickListeners()
                addMenuClickListeners()
                addBackClickListeners()
            }
            SplashPageVariants.VARIANT_3 -> {
                addSubscriptionClickListeners()
                addMenuClickListeners()
                showReviews()
                addBackClickListeners()
            }
        }
    }

    /**
     * Central dispatcher for every click listener set up in this class. Detail clicks log an event
     * and open a content page; AdvancedHydrationGoalClicked opens its page without logging any
     * event.
     */
    fun handleAction(action: SplashPageAction) {
        when (action) {
            SplashPageAction.DrinkTypesClicked -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_DRINKS)
                navigateToDetails(SplashPageDetails.DRINK_TYPES)
            }
            SplashPageAction.HydrationScoreClicked -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_HYDRATION_SCORE)
                navigateToDetails(SplashPageDetails.HYDRATION_SCORE)
            }
            SplashPageAction.GlowStudioClicked -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_GLOW_STUDIO)
                navigateToDetails(SplashPageDetails.GLOW_STUDIO)
            }
            SplashPageAction.CustomBackgroundsClicked -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_BACKGROUNDS)
                navigateToDetails(SplashPageDetails.CUSTOM_BACKGROUNDS)
            }
            SplashPageAction.AdvancedHydrationGoalClicked -> {
                navigateToDetails(SplashPageDetails.ADVANCED_HYDRATION_GOAL)
            }

            // The monthly and yearly handlers keep the button highlight and the hidden radio group
            // in step; the radio group is what SubscribeButtonPressed later reads.
            SplashPageAction.SubscribeMonthly -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_MONTHLY_BUTTON)
                val rbgList = requireView().findViewById<RadioGroup>(R.id.rbg_month_year)
                val btnMonth = requireView().findViewById<View>(R.id.btn_sub_monthly)
                val btnYearly = requireView().findViewById<View>(R.id.btn_sub_yearly)
                btnMonth.isSelected = true
                btnYearly.isSelected = false
                rbgList.check(R.id.rb_monthly)
            }
            SplashPageAction.SubscribeYearly -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_ANNUAL_BUTTON)
                val rbgList = requireView().findViewById<RadioGroup>(R.id.rbg_month_year)
                val btnMonth = requireView().findViewById<View>(R.id.btn_sub_monthly)
                val btnYearly = requireView().findViewById<View>(R.id.btn_sub_yearly)
                btnMonth.isSelected = false
                btnYearly.isSelected = true
                rbgList.check(R.id.rb_yearly)
            }
            // The product id and the "monthly"/"annual" plan names must match the ones used in
            // setSubscriptionPrice, so the dialog sells the plan whose price is shown. If neither
            // radio button is checked, no dialog opens.
            SplashPageAction.SubscribeButtonPressed -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_SUB_BUTTON)
                val rbgList = requireView().findViewById<RadioGroup>(R.id.rbg_month_year)
                when (rbgList.checkedRadioButtonId) {
                    R.id.rb_monthly  -> {
                        viewModel.showSubscriptionDialog(
                            requireActivity(),
                            billingRepository,
                            "premiumallaccess",
                            "monthly"
                        )
                    }
                    R.id.rb_yearly  -> {
                        viewModel.showSubscriptionDialog(
                            requireActivity(),
                            billingRepository,
                            "premiumallaccess",
                            "annual"
                        )
                    }
                }
            }
            // Restores the bottom nav that onResume hid before leaving the screen.
            SplashPageAction.BackClicked -> {
                (requireActivity() as MainActivity).goBack()
                (requireActivity() as MainActivity).showBottomNav(true)
            }
        }
    }

    /**
     * Injected by Hilt before the view exists, so the listener setup can read prices and trial
     * status from it.
     */
    @Inject
    lateinit var billingRepository: BillingRepository

    /**
     * Prices are looked up per plan of the same product id and placed into format strings; each
     * value goes straight into the resource string without a fallback.
     */
    private fun setSubscriptionPrice(billingRepository: BillingRepository) {
        val monthlyPrice: String? =
            billingRepository.getDisplayPriceForProductId("premiumallaccess", "monthly")
        val yearlyPrice: String? =
            billingRepository.getDisplayPriceForProductId("premiumallaccess", "annual")
        val monthlyPriceStr = getString(R.string.monthly_sub_price, monthlyPrice).toString()
        val yearlyPriceStr = getString(R.string.yearly_sub_price, yearlyPrice).toString()

        val tvMonthlyPrice = requireView().findViewById<TextView>(R.id.tv_month_sub_price)
        val tvYearlytPrice = requireView().findViewById<TextView>(R.id.tv_year_sub_price)
        tvMonthlyPrice.text = monthlyPriceStr
        tvYearlytPrice.text = yearlyPriceStr
    }


    private fun addSubscriptionClickListeners() {
        // Prices are filled in first, so they are already set when the labels below are adjusted.
        setSubscriptionPrice(billingRepository)

        // TOS
        requireView().findViewById<TextView>(R.id.premium_tos).movementMethod =
            LinkMovementMethod.getInstance()

        // The currency is read once and used both to decide whether the full yearly price is shown
        // and as the argument for the trial labels.
        val currencySymbol: String? =
            billingRepository.getCurrency("premiumallaccess")

        // Trial and description labels
        val tvMonthly = requireView().findViewById<TextView>(R.id.tv_month_trial)
        val tvYearly = requireView().findViewById<TextView>(R.id.tv_year_trial)
        val tvSubDesc = requireView().findViewById<TextView>(R.id.tv_sub_desc)

        // Only "$" or "US$" keep the full yearly price label; any other symbol, null included,
        // hides it.
        if (currencySymbol == "$" || currencySymbol == "US$") {
            // Do nothing
        } else {
            val tvYearSubFullPrice = requireView().findViewById<TextView>(R.id.tv_year_sub_full_price)
            tvYearSubFullPrice.visibility = View.GONE
        }

        // With a trial, both trial labels show first_month_for_0 with the currency symbol. Without
        // one, the description and button text switch to plain subscription wording and both trial
        // labels are hidden.
        if (billingRepository.hasFreeTrial(viewModel.hasGlowStudio)) {
            if (viewModel.hasGlowStudio) {
                tvMonthly.text = getString(R.string.first_month_for_0, currencySymbol)
                tvYearly.text = getString(R.string.first_month_for_0, currencySymbol);
            } else {
                tvMonthly.text = getString(R.string.first_month_for_0, currencySymbol)
                tvYearly.text = getString(R.string.first_month_for_0, currencySymbol);
            }
        } else {
            tvSubDesc.text = getString(R.string.select_a_plan_desc)
            requireView().findViewById<CustomButton>(R.id.btn_sub).setText(R.string.start_subscription)
            tvMonthly.visibility = View.GONE
            tvYearly.visibility = View.GONE
        }

        // Each button only forwards to handleAction, so analytics and selection logic live in one
        // place.
        requireView().findViewById<View>(R.id.btn_sub).setOnClickListener {
            handleAction(SplashPageAction.SubscribeButtonPressed)
        }
        requireView().findViewById<View>(R.id.btn_sub_monthly).setOnClickListener {
            handleAction(SplashPageAction.SubscribeMonthly)
        }
        // Only the yearly button's highlight is set here; the radio group's initial checked item
        // comes from the layout until SubscribeMonthly or SubscribeYearly runs.
        requireView().findViewById<View>(R.id.btn_sub_yearly).apply {
            isSelected = true
            setOnClickListener {
                handleAction(SplashPageAction.SubscribeYearly)
            }
        }
    }

    /**
     * The layout for every variant needs an ib_back view, because each branch of handleStateChange
     * calls this method.
     */
    private fun addBackClickListeners() {
        requireView().findViewById<View>(R.id.ib_back).setOnClickListener {
            handleAction(SplashPageAction.BackClicked)
        }
    }

    /**
     * Maps rl_pro_1 through rl_pro_5 in order to the five detail actions; only VARIANT_2 and
     * VARIANT_3 layouts need these ids.
     */
    private fun addMenuClickListeners() {
        requireView().findViewById<View>(R.id.rl_pro_1).setOnClickListener {
            handleAction(SplashPageAction.DrinkTypesClicked)
        }
        requireView().findViewById<View>(R.id.rl_pro_2).setOnClickListener {
            handleAction(SplashPageAction.HydrationScoreClicked)
        }
        requireView().findViewById<View>(R.id.rl_pro_3).setOnClickListener {
            handleAction(SplashPageAction.GlowStudioClicked)
        }
        requireView().findViewById<View>(R.id.rl_pro_4).setOnClickListener {
            handleAction(SplashPageAction.CustomBackgroundsClicked)
        }
        requireView().findViewById<View>(R.id.rl_pro_5).setOnClickListener {
            handleAction(SplashPageAction.AdvancedHydrationGoalClicked)
        }
    }


    private fun showReviews() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.vp_splash_page_content)
        // A limit of 5 keeps up to five pages on each side of the current one created, so swiping
        // does not rebuild them.
        viewPager.offscreenPageLimit = 5
        viewPager.adapter = SplashPageReviewAdapter(requireActivity())
    }

    /**
     * Uses the same pager id as showReviews but a feature adapter, plus an indicator row that only
     * this variant updates.
     */
    private fun showFeatures() {
        // Setup the ViewPager2 Adapter
        val duplicateOnePagerAdapter = SplashPageAdapter(requireActivity())
        val viewPager = requireView().findViewById<ViewPager2>(R.id.vp_splash_page_content)
        viewPager.offscreenPageLimit = 5

        // Setup indicators
        val layoutIndicators = requireView().findViewById<LinearLayout>(R.id.ll_indicators)

        viewPager.adapter = duplicateOnePagerAdapter
        // Each selection dims every indicator to 0.3 and sets the one at the page index to full
        // opacity. For example, with four indicators and position 2, child 2 gets alpha 1 and
        // children 0, 1 and 3 get 0.3. If there are fewer indicators than pages, no indicator is
        // highlighted for the extra pages.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val childCount = layoutIndicators.childCount
                for (i in 0 until childCount) {
                    val view = layoutIndicators.getChildAt(i)
                    view.alpha = if (i == position) 1f else 0.3f
                }
            }
        })
    }

    /**
     * Navigation
     */
    private fun navigateToDetails(page: SplashPageDetails) {
        ((requireActivity()) as MainActivity).showSubFragment(
            SplashPageContentFragment.createInstance(
                page,
                viewModel.hasGlowStudio
            ), true
        )
    }
}
