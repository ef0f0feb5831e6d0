/*
 * Shows one feature's content page together with the Premium monthly and yearly subscription
 * choices. onCreateView reads the variant from the arguments, inflates the layout and fills the
 * title, message and image. onViewCreated then starts collecting view-model actions and wires the
 * click listeners. Clicks and view-model actions both go through handleAction, which keeps the
 * plan selection in step, logs analytics and opens the purchase dialog through the view model.
 * Prices, currency and trial eligibility come from billingRepository.
 */
package velnora.com.tellarix.hidrateandroid.fragments.splashpage

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.tellarix.iap.BillingRepository
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSplashPageDetailsBinding
import velnora.com.tellarix.hidrateandroid.extensions.putEnum
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageAction
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageAction.BackClicked
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageAction.SubscribeButtonPressed
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageAction.SubscribeMonthly
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageAction.SubscribeYearly
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageViewModel.SplashPageDetails
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent
import velnora.com.tellarix.hidrateandroid.views.CustomButton
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Splash page showing a feature's content together with the Premium subscription options.
 * @see [SplashPageViewModel.SplashPageDetails]
 */
@AndroidEntryPoint(Fragment::class)
class SplashPageContentFragment : Hilt_SplashPageContentFragment() {

    /**
     * Source of prices, currency and trial eligibility; it is also passed to the view model when
     * the purchase dialog opens.
     */
    @Inject lateinit var billingRepository: BillingRepository
    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * Nullable so it can be cleared in onDestroyView; it is set only between onCreateView and
     * onDestroyView.
     */
    var binding: FragmentSplashPageDetailsBinding? = null
    private val viewModel: SplashPageViewModel by viewModels()
    /**
     * Passed to the view model and to hasFreeTrial; onCreateView sets it to false.
     */
    private var hasGlowStudio: Boolean = false
    /**
     * Assigned in onCreateView before bind reads it.
     */
    private lateinit var variant: SplashPageDetails

    companion object {
        private const val KEY_VARIANT = "variant"
        private const val KEY_HAS_GLOW_STUDIO = "has_glow_studio"

        /**
         * Builds the fragment with an arguments Bundle that stores the variant through putEnum;
         * onCreateView reads it back under KEY_VARIANT.
         */
        @JvmStatic
        fun createInstance(variant: SplashPageDetails, hasGlowStudio: Boolean) =
            SplashPageContentFragment().apply {
                arguments = Bundle().apply {
                    putEnum(KEY_VARIANT, variant)
                    putBoolean(KEY_HAS_GLOW_STUDIO, false)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the variant as an int index into SplashPageDetails.values(); any negative value
        // falls back to DRINK_TYPES, while 0 picks the first constant.
        variant = requireArguments().run {
            getInt(KEY_VARIANT).let {
                if (it >= 0) SplashPageDetails.values()[it] else SplashPageDetails.DRINK_TYPES
            }
        }
        this.hasGlowStudio = false
        // Copies the flag into the view model so both work from the same value.
        viewModel.hasGlowStudio = hasGlowStudio
        binding = FragmentSplashPageDetailsBinding.inflate(inflater, container, false)
        // Needs both the inflated root and the variant assigned above.
        bind(binding!!.root, variant)
        return binding!!.root
    }

    /**
     * Looks up the title, message and drawable in SplashPageAdapter.content by the enum's ordinal,
     * so that list must follow SplashPageDetails declaration order. Glide scales the drawable with
     * fitCenter.
     */
    fun bind(view: View, pos: SplashPageDetails) {
        val content = SplashPageAdapter.content[pos.ordinal]
        view.findViewById<TextView>(R.id.tv_splash_title).text = content.title
        view.findViewById<TextView>(R.id.tv_splash_message).text = content.message
        Glide.with(requireActivity())
            .load(ContextCompat.getDrawable(requireContext(), content.drawable))
            .fitCenter()
            .into(view.findViewById<ImageView>(R.id.iv_splash_image))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle and runs only while STARTED. It is cancelled on
        // stop and restarted on the next start, so actions are handled only while the page is
        // visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.action.collect { handleAction(it) }
            }
        }
        // Comes after super.onViewCreated because setupClickListeners looks up views through
        // requireView.
        setupClickListeners()
    }

    /**
     * Runs on every resume, so returning to this page hides the nav bar and bottom navigation
     * again.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).hideNavBar()
        (activity as? MainActivity)?.showBottomNav(false)
    }

    private fun setupClickListeners() {
        setSubscriptionPrice()

        // Lets links inside the terms text respond to taps.
        requireView().findViewById<TextView>(R.id.premium_tos).movementMethod =
            LinkMovementMethod.getInstance()
        val productId = "premiumallaccess"
        val currency = billingRepository.getCurrency(productId)
        val tvMonthTrial = requireView().findViewById<TextView>(R.id.tv_month_trial)
        val tvYearTrial = requireView().findViewById<TextView>(R.id.tv_year_trial)
        val tvDesc = requireView().findViewById<TextView>(R.id.tv_sub_desc)

        // The full yearly price label stays visible only for the currency symbols "$" and "US$";
        // any other symbol hides it.
        if (currency !in setOf("$", "US$")) {
            requireView().findViewById<TextView>(R.id.tv_year_sub_full_price).visibility = View.GONE
        }

        // With no free trial, the description and main button switch to plain subscription wording
        // and both trial labels are hidden. Otherwise both labels show the first-month text
        // formatted with the currency.
        if (!billingRepository.hasFreeTrial(hasGlowStudio)) {
            tvDesc.text = getString(R.string.select_a_plan_desc)
            requireView().findViewById<CustomButton>(R.id.btn_sub).setText(R.string.start_subscription)
            tvMonthTrial.visibility = View.GONE
            tvYearTrial.visibility = View.GONE
        } else {
            if (hasGlowStudio) {
                tvMonthTrial.text = getString(R.string.first_month_for_0, currency)
                tvYearTrial.text = getString(R.string.first_month_for_0, currency)
            } else {
                tvMonthTrial.text = getString(R.string.first_month_for_0, currency)
                tvYearTrial.text = getString(R.string.first_month_for_0, currency)
            }
        }

        requireView().findViewById<View>(R.id.btn_sub_monthly).setOnClickListener {
            handleAction(SubscribeMonthly)
        }
        // The yearly button starts highlighted before any tap.
        requireView().findViewById<View>(R.id.btn_sub_yearly).run {
            isSelected = true
            setOnClickListener { handleAction(SubscribeYearly) }
        }
        // The main button acts on whichever radio button is checked in rbg_month_year.
        requireView().findViewById<View>(R.id.btn_sub).setOnClickListener {
            handleAction(SubscribeButtonPressed)
        }
        requireView().findViewById<View>(R.id.ib_back).setOnClickListener {
            handleAction(BackClicked)
        }
    }

    /**
     * Single handler for both click listeners and view-model actions. The monthly and yearly cases
     * keep the highlighted button and the checked radio button in step, and log the choice.
     */
    private fun handleAction(action: SplashPageAction) {
        when (action) {
            SubscribeMonthly -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_MONTHLY_BUTTON)
                val purchaseGroup = requireView().findViewById<RadioGroup>(R.id.rbg_month_year)
                val yearButton = requireView().findViewById<View>(R.id.btn_sub_yearly)
                val monthButton = requireView().findViewById<View>(R.id.btn_sub_monthly)
                monthButton.isSelected = true
                yearButton.isSelected = false
                purchaseGroup.check(R.id.rb_monthly)
            }
            SubscribeYearly -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_ANNUAL_BUTTON)
                val purchaseGroup = requireView().findViewById<RadioGroup>(R.id.rbg_month_year)
                val yearButton = requireView().findViewById<View>(R.id.btn_sub_yearly)
                val monthButton = requireView().findViewById<View>(R.id.btn_sub_monthly)
                purchaseGroup.check(R.id.rb_yearly)
                yearButton.isSelected = true
                monthButton.isSelected = false
            }
            SubscribeButtonPressed -> {
                analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_SUB_BUTTON)
                // With no radio button checked, RadioGroup returns -1, so neither branch runs and
                // no dialog opens. The chosen plan logs its event again: tapping yearly and then
                // subscribe logs SPLASH_ANNUAL_BUTTON twice plus SPLASH_SUB_BUTTON.
                val selection = requireView().findViewById<RadioGroup>(R.id.rbg_month_year).checkedRadioButtonId
                when (selection) {
                    R.id.rb_monthly -> {
                        analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_MONTHLY_BUTTON)
                        // Opens the purchase for "premiumallaccess" with plan "monthly", the same
                        // plan key setSubscriptionPrice uses for the displayed price.
                        viewModel.showSubscriptionDialog(requireActivity(), billingRepository,
                            "premiumallaccess", "monthly")
                    }
                    R.id.rb_yearly -> {
                        analyticsManager.addAnalyticsEvent(AnalyticsEvent.SPLASH_ANNUAL_BUTTON)
                        viewModel.showSubscriptionDialog(requireActivity(), billingRepository,
                            "premiumallaccess", "annual")
                    }
                }
            }
            // Navigation back is left to MainActivity.
            BackClicked -> (requireActivity() as MainActivity).goBack()
            else -> Unit
        }
    }

    /**
     * Fills both price labels from the repository's display prices for the same product and plan
     * keys that the purchase calls use.
     */
    private fun setSubscriptionPrice() {
        val productId = "premiumallaccess"
        val monthlyPrice = billingRepository.getDisplayPriceForProductId(productId, "monthly")
        val yearlyPrice = billingRepository.getDisplayPriceForProductId(productId, "annual")
        requireView().findViewById<TextView>(R.id.tv_month_sub_price).text =
            getString(R.string.monthly_sub_price, monthlyPrice)
        requireView().findViewById<TextView>(R.id.tv_year_sub_price).text =
            getString(R.string.yearly_sub_price, yearlyPrice)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        binding = null
    }

}
