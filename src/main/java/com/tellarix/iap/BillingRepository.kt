/*
 * Wraps the Play Billing client and a local Room-style cache to load product prices, restore and
 * record purchases, and run the purchase flow. startDataSourceConnections builds the client and
 * connects; once setup finishes, queryForPurchasesAndSubs fetches subscription and in-app product
 * details and the user's existing purchases. Purchases pass through processPurchases, which
 * filters them by state and signature, writes them to the cache, acknowledges them and grants
 * entitlements. Purchase-flow results come back through onPurchasesUpdated and are published on
 * purchaseFlowState. The lateinit client must be built by startDataSourceConnections before any
 * other call that touches it.
 */
package com.tellarix.iap

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.tellarix.iap.localdb.CachedPurchase
import com.tellarix.iap.localdb.GlowStudioEntitlement
import com.tellarix.iap.localdb.LocalBillingDb
import com.kotlin.trivialdrive.billingrepo.Security
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Registered as its own purchases listener and connection listener, so every billing callback in
 * this class arrives on this single instance.
 */
@Singleton
class BillingRepository @Inject constructor(@ApplicationContext private val application: Context) :
    PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Client connected to Google Play Billing.
     */
    private lateinit var playStoreBillingClient: BillingClient
    /**
     * Opened lazily and replaced when closed; only read through
     * getLocalCacheBillingClientInstance.
     */
    private var localCacheBillingClient: LocalBillingDb? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * Set to true when setup returns a non-OK code, and only cleared again by
     * endDataSourceConnections.
     */
    var problemSettingUpGooglePlayBilling: Boolean = false
    /**
     * Drives the reconnect back-off and is capped at 120; resetRetryAttempts puts it back to zero.
     */
    private var retryAttempt = 0

    /**
     * List of subscription product details on google play
     */
    private var subscriptionDetails: List<ProductDetails> = listOf()

    /**
     * List of in app product details on google play
     */
    private var inAppDetails: List<ProductDetails> = listOf()

    /**
     * List of all products details on google play
     */
    private val productDetails: List<ProductDetails>
        get() = subscriptionDetails.plus(inAppDetails)


    /**
     * current product id the user is trying to purchase
     */
    private var currentProductId: String? = null

    /**
     * These are used to determine whether or not a customer is allowed to see and purchase these
     * subscription or consumable/one time purchase features
     */
    var isSubscribed: Boolean? = false

    /**
     * Built once on first access, so every caller shares this one Single; a failed read maps to an
     * entitlement with id -1 and entitled false instead of an error.
     */
    val glowStudioSingle: Single<GlowStudioEntitlement> by lazy {
        getLocalCacheBillingClientInstance().entitlementsDao().getGlowStudio().onErrorReturn {
            GlowStudioEntitlement(
                -1,
                false
            )
        }
    }

    /**
     * A BehaviorSubject replays the latest flow state to each new subscriber, so a screen that
     * subscribes after launch still sees Loading or the result.
     */
    private val purchaseFlowState = BehaviorSubject.create<PurchaseFlowState>()
    /**
     * hide() stops callers from casting back to the subject and pushing states themselves.
     */
    fun purchaseFlowState(): Observable<PurchaseFlowState> = purchaseFlowState.hide()

    /**
     * Instantiate and make sure we instantiate a new cache instance when needed
     */
    private fun getLocalCacheBillingClientInstance(): LocalBillingDb {
        // Reopens the cache whenever it has never been opened or has since been closed.
        if (localCacheBillingClient == null || localCacheBillingClient?.isOpen == false) {
            localCacheBillingClient = LocalBillingDb.getInstance(application)
        }
        if (localCacheBillingClient == null) {
            localCacheBillingClient = LocalBillingDb.getInstance(application)
        }
        return localCacheBillingClient!!
    }


    /**
     * Treats a null isSubscribed the same as false.
     */
    val ifUserHasPremium: Boolean
        get() = isSubscribed == true


    companion object {
        const val GLOW_STUDIO_OWNER_OFFER = "premium-three-month"
        const val GLOW_STUDIO_OWNER_ANNUAL_OFFER = "premium-annual-3-month"
        const val NEW_SUB_OFFER = "premium-new-subscriber-one"
        const val NEW_SUB_ANNUAL_OFFER = "premium-annual-new-sub"
        const val GLOW_STUDIO_SKU = "com.hidratespark.glowstudio"
        val IN_APP_SKUS = listOf(GLOW_STUDIO_SKU)
        const val PREMIUM_MONTHLY_ID = "premiumallaccess"
        const val PREMIUM_YEARLY_ID = "premiumannual"
        /**
         * Only the monthly id is queried and matched as a subscription, so both the details query
         * and isSubscribed depend on this list.
         */
        val SUB_PRODUCT_IDS = listOf(PREMIUM_MONTHLY_ID)

        const val MONTHLY_PLAN = "monthly"
        const val YEARLY_PLAN = "annual"
    }

    /**
     * Returns the display price for the given sku ($1.00, $9.99) etc.
     * The last offer on the base plan wins.
     */
    fun getDisplayPriceForProductId(productId: String, basePlan: String): String {
        // Returned unchanged when the product or base plan isn't found, or when product details
        // haven't loaded yet.
        var price = "Unknown"
        // Each matching offer overwrites price, so with a base-plan entry followed by
        // NEW_SUB_OFFER on "monthly", the offer listed later supplies the result.
        productDetails.firstOrNull { it.productId == productId }?.subscriptionOfferDetails?.forEach {
            if (it.basePlanId == basePlan) {
                // The last pricing phase comes after any introductory phases, so this is the
                // recurring price rather than a trial or discount price.
                price = it.pricingPhases.pricingPhaseList.lastOrNull()?.formattedPrice
                    ?: "Unknown"
            }
        }
        return price
    }

    fun getCurrency(productId: String): String {
        // Reads the currency from the first offer's last phase, and falls back to "USD" when the
        // product or its offers are missing.
        val currency = productDetails.firstOrNull { it.productId == productId }
            ?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceCurrencyCode ?: "USD"
        // Converts the ISO code to a symbol for the default locale; for example, "USD" under an
        // en_US locale yields "$".
        return Currency.getInstance(currency).getSymbol(Locale.getDefault())
    }

    fun hasFreeTrial(hasGlowStudio: Boolean): Boolean {
        // True as soon as any loaded product carries either new-subscriber offer id; before
        // details load the list is empty and the result is false.
        if (productDetails.any { it ->
                it.subscriptionOfferDetails?.any {
                    (it.offerId == NEW_SUB_OFFER) || (it.offerId == NEW_SUB_ANNUAL_OFFER)
                } == true
            }) {
            return true
        }
        return false
    }

    /**
     * In order to make purchases, you have to connect to Google Play. Most of using
     * BillingClient is asynchronous, so this call will make the connection asyncronously; however,
     * once connected, the BillingClient will cache the connection until endDataSourceConnections.
     * This function should be in the Repo since it's possible that multiple view models will be
     * connecting to Play for in-app purchases.
     */
    fun startDataSourceConnections() {
        instantiateAndConnectToPlayBillingService()
    }

    /**
     * End the BillingClient connection with Google Play.
     */
    fun endDataSourceConnections() {
        // Disposables are cleared before the connection ends, so pending cache writes are dropped
        // rather than finishing after shutdown.
        problemSettingUpGooglePlayBilling = false
        clear()
        playStoreBillingClient.endConnection()
    }

    private fun instantiateAndConnectToPlayBillingService() {
        // A fresh client replaces any earlier one each time, with pending purchases enabled and
        // this class as the purchases listener.
        playStoreBillingClient = BillingClient
            .newBuilder(application)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    private fun connectToPlayBillingService(): Boolean {
        try {
            // Returns true only when a new connection attempt was started; an already-ready client
            // or an IllegalStateException from startConnection returns false.
            if (!playStoreBillingClient.isReady) {
                playStoreBillingClient.startConnection(this@BillingRepository)
                compositeDisposable += Observable.just(Unit)
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe({
                    }, { error ->
                        Timber.e(error)
                    })
                return true
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
            return false
        }
        return false
    }


    /**
     * Called once the connection to Google Play is set up. It calls queryForPurchasesAndSubs()
     * to load the product details and the user's existing purchases.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (response != BillingClient.BillingResponseCode.OK) {
            Timber.e(Throwable("Unable to setup google in app purchases response code $response and debug message $debugMessage"))
            // The purchase query still runs after a failed setup, but queryForPurchasesAndSubs
            // exits early unless the client reports ready.
            problemSettingUpGooglePlayBilling = true
        }
        // Build the local cache of purchases, and check if they're acknowledged (if not, acknowledge
        // them)
        queryForPurchasesAndSubs()
    }

    override fun onBillingServiceDisconnected() {
        // Each disconnect adds one to the count before waiting, giving linear back-off: 2 s after
        // the first, 4 s after the second, at most 240 s after 120.
        if (retryAttempt < 120) {
            retryAttempt += 1
        }
        // Posted on the main looper, so the reconnect runs on the main thread after the delay.
        Handler(Looper.getMainLooper()).postDelayed(
            { connectToPlayBillingService() },
            2000 * retryAttempt.toLong()
        )
    }

    fun queryForPurchasesAndSubs() {

        // Avoids querying a client that isn't connected; the next successful setup triggers this
        // method again.
        if (!playStoreBillingClient.isReady) {
            return
        }

        // Both detail queries and the purchase query run in parallel, so purchases may be
        // processed before prices are available.
        queryProductDetailsAsync(SUB_PRODUCT_IDS, BillingClient.ProductType.SUBS)
        queryProductDetailsAsync(IN_APP_SKUS, BillingClient.ProductType.INAPP)
        queryPurchasesAsync()
    }


    private fun queryPurchasesAsync() {

        // The subscription query is nested inside the in-app callback so both result lists can be
        // merged into one set and processed in a single restore pass.
        playStoreBillingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        { _, purchaseResultInApp ->
            playStoreBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            { _, purchaseResult ->
                processPurchases(
                    purchaseResultInApp.toMutableSet() + purchaseResult.toMutableSet(),
                    false
                )
            }

        }

    }

    /**
     * isNewPurchase is false for a full restore of owned items and true for results delivered by
     * the purchase flow.
     */
    private fun processPurchases(
        purchasesResult: Set<Purchase>,
        isNewPurchase: Boolean
    ) {
        val purchases =
            purchasesResult.mapNotNull {
                // Pending or unspecified purchases and those failing the signature check are
                // dropped before caching or granting anything.
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && isSignatureValid(it)) {
                    CachedPurchase(it)
                } else {
                    null
                }
            }
        // Only a full restore recomputes isSubscribed from the whole set; a single new purchase
        // sets it later, after a successful acknowledgement.
        if (!isNewPurchase) {
            processSubscriptions(purchases.map { cachedPurchase -> cachedPurchase.data })
        }

        // An empty list after filtering on a restore means nothing is owned, so the cached tables
        // are wiped instead.
        if (purchases.isNotEmpty()) {
            // Insert purchases into the local db
            getLocalCacheBillingClientInstance().purchaseDao()
                .insert(*purchases.toTypedArray())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isEmpty()) {
                        Timber.e(Throwable("Inserted purchase but didn't get anything back"))
                    }
                }, {
                    Timber.e(it)
                })
                .let {
                    compositeDisposable += it
                }

            // Check purchases to make sure they're acknowledged
            acknowledgeNonConsumablePurchasesAsync(purchases)
        } else if (!isNewPurchase) {
            //there are no purchases, so clear the purchase and entitlement tables
            clearTables()
        }
    }

    private fun processSubscriptions(purchasesResult: List<Purchase>?) {
        // True if any remaining purchase includes an id from SUB_PRODUCT_IDS; an empty list yields
        // false.
        isSubscribed =
            purchasesResult?.any { pur -> pur.products.any { SUB_PRODUCT_IDS.contains(it) } }
    }

    /**
     * Acknowledges purchases that aren't acknowledged yet and grants their entitlements;
     * already acknowledged Glow Studio purchases store the Glow Studio entitlement.
     */
    private fun acknowledgeNonConsumablePurchasesAsync(nonConsumables: List<CachedPurchase>) {
        // Each purchase is handled independently, and acknowledgement callbacks may finish in any
        // order.
        nonConsumables.forEach { purchase ->

            if (!purchase.data.isAcknowledged) {
                // Unacknowledged purchases get an entitlement only once Play confirms the
                // acknowledgement with OK; on any other code the entitlement is not granted here
                // and the error is logged.
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                        .build()
                playStoreBillingClient.acknowledgePurchase(
                    acknowledgePurchaseParams
                ) { billingResult ->
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK ->
                            disburseNonConsumableEntitlement(purchase.data)

                        else -> Timber.e(Throwable("acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage} and code ${billingResult.responseCode}"))
                    }
                }
            } else if (purchase.data.products.contains(GLOW_STUDIO_SKU)) {
                // Already-acknowledged purchases still rewrite the GLOW_STUDIO_SKU entitlement, so
                // a restore rebuilds the cached entitlement after clearTables.
                insert(GlowStudioEntitlement(entitled = true))
            }
        }
    }

    /**
     * Disburse the entitlement and call [insert] to memoize the
     * updated entitlement state.
     */
    private fun disburseNonConsumableEntitlement(purchase: Purchase) {
        // One purchase can grant both effects when its product list holds GLOW_STUDIO_SKU and a
        // subscription id.
        purchase.products.let { purchaseProducts ->
            if (purchaseProducts.contains(GLOW_STUDIO_SKU))
                insert(
                    GlowStudioEntitlement(entitled = true)
                )

            // Only ever sets true; clearing isSubscribed happens in processSubscriptions during a
            // restore.
            if (purchaseProducts.any { product -> SUB_PRODUCT_IDS.contains(product) }) {
                isSubscribed = true
            }
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     *
     *
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     *
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        // Checks the purchase's original JSON against its signature using the bundled key; a false
        // result drops the purchase in processPurchases.
        return Security.verifyPurchase(
            Security.BASE_64_ENCODED_PUBLIC_KEY, purchase.originalJson, purchase.signature
        )
    }

    /**
     * Query Google Play Billing for productDetails. Note: We recommend that you cache productDetails while
     * the app is foregrounded and the user can initiate a purchase flow. This ensures the latest
     * prices are shown to your users.
     */
    private fun queryProductDetailsAsync(productIDS: List<String>, productType: String) {

        // Builds one product entry per id, all sharing the same product type.
        val products = mutableListOf<QueryProductDetailsParams.Product>()
        productIDS.forEach { productId ->
            val product =
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            products.add(product)
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
        // The callback replaces the cached list for its own product type only, so the subscription
        // and in-app queries don't overwrite each other.
        playStoreBillingClient.queryProductDetailsAsync(params.build()) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // An OK result with an empty list keeps whatever details were loaded earlier.
                if (productDetailsList.isNotEmpty()) {
                    when (productType) {
                        BillingClient.ProductType.INAPP -> inAppDetails = productDetailsList
                        BillingClient.ProductType.SUBS -> subscriptionDetails = productDetailsList
                    }
                }
            } else {
                Timber.e(Throwable("Query id not okay ${billingResult.debugMessage} and response code = ${billingResult.responseCode}"))
            }
        }
    }

    private fun getOffer(
        productDetails: ProductDetails,
        plan: String,
        hasGlowStudio: Boolean
    ): String {

        // Returns the offer token to buy: a new-subscriber offer on the plan, swapped for an owner
        // offer when hasGlowStudio is true and one exists, else the bare base plan, else "".
        productDetails.subscriptionOfferDetails?.let {
            // Narrows to the requested base plan, so "monthly" never picks an "annual" offer
            // token.
            val planOffers = productDetails.subscriptionOfferDetails?.filter { sub -> sub.basePlanId == plan }
            // An owner offer is considered only when a new-subscriber offer is also on the plan.
            planOffers?.firstOrNull {
                it.offerId == NEW_SUB_OFFER || it.offerId == NEW_SUB_ANNUAL_OFFER
            }?.let {
                // For example, with hasGlowStudio true and a plan holding NEW_SUB_OFFER and
                // GLOW_STUDIO_OWNER_OFFER, the owner offer's token is returned.
                if (hasGlowStudio) {
                    val newSubOffer = planOffers?.firstOrNull {
                        it.offerId == GLOW_STUDIO_OWNER_OFFER || it.offerId == GLOW_STUDIO_OWNER_ANNUAL_OFFER
                    }
                    newSubOffer?.let {
                        return it.offerToken
                    }
                }
                // Reached when hasGlowStudio is false or no owner offer exists on the plan.
                return it.offerToken
            }

            // Fall back to the base plan itself, which has no offer id
            planOffers?.firstOrNull { it.offerId == null }?.let {
                // The base plan entry has a null offer id, so it is used when no listed promotion
                // applies.
                return it.offerToken
            }
        }
        // Reached when there are no subscription offers, as with in-app products, or none on the
        // plan.
        return ""

    }

    private fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        plan: String,
        hasGlowStudio: Boolean
    ) {
        // Loading is pushed before the sheet opens; the final state arrives later through
        // onPurchasesUpdated.
        purchaseFlowState.onNext(PurchaseFlowState.Loading)
        // An in-app product gets an empty token here because it has no subscription offers.
        val offer = getOffer(productDetails, plan, hasGlowStudio)

        val setProductDetailsParams = listOf(
            BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offer)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(setProductDetailsParams)
            .build()
        // The result of launching is not returned; success or failure surfaces only in
        // onPurchasesUpdated.
        playStoreBillingClient.launchBillingFlow(activity, billingFlowParams)
    }

    fun launchBillingFlow(
        activity: Activity,
        productId: String,
        plan: String,
        hasGlowStudio: Boolean
    ): Boolean {
        // Looks in both subscription and in-app details, so it returns false until the detail
        // queries have filled them.
        val product = productDetails.firstOrNull { it.productId == productId }
        product?.let {
            // Remember which product is being purchased
            currentProductId = it.productId
            // The offer is chosen from the given plan name, such as MONTHLY_PLAN or YEARLY_PLAN.
            launchBillingFlow(activity, product, plan, hasGlowStudio)
            return true
        }
        // False tells the caller no flow started, and no flow state is pushed in that case.
        return false
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Every branch pushes exactly one flow state, so subscribers see an end to Loading.
        when (billingResult.responseCode) {
            // Reports failure for this attempt and starts a reconnect; the user must launch the
            // flow again.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                purchaseFlowState.onNext(PurchaseFlowState.Error)
                connectToPlayBillingService()
            }
            // Purchased is pushed before the purchases are filtered, so a pending purchase still
            // reports Purchased while being dropped by processPurchases.
            BillingClient.BillingResponseCode.OK -> {
                purchaseFlowState.onNext(PurchaseFlowState.Purchased)
                // Processed as new purchases, so the cache is never wiped here even if every item
                // is filtered out.
                purchases?.let {
                    processPurchases(
                        it.toSet(),
                        true
                    )
                }
            }
            // Re-queries everything so the owned item is cached and its entitlement restored.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchaseFlowState.onNext(
                    PurchaseFlowState.Purchased
                )

                // This full restore also recomputes isSubscribed from all owned purchases.
                queryPurchasesAsync()
            }
            else -> {
                // Cancellations and all other codes map to NotPurchased with an empty message.
                purchaseFlowState.onNext(
                    PurchaseFlowState.NotPurchased(
                        ""
                    )
                )
            }
        }
        // Cleared on every outcome, so no product stays marked after the flow ends.
        currentProductId = null
    }

    private fun insert(entitlement: GlowStudioEntitlement) {
        // Runs on the io scheduler; a negative returned value is logged as a failed write.
        getLocalCacheBillingClientInstance().entitlementsDao().insert(entitlement)
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it < 0) {
                    Timber.e(Throwable("Inserted entitlement but didn't get anything back"))
                }
            }, {
                Timber.e(it)
            }).let {
                compositeDisposable += it
            }
    }

    fun clearTables() {
        // Both tables are deleted by separate writes that are not ordered relative to each other.
        getLocalCacheBillingClientInstance().entitlementsDao().delete().subscribeOn(Schedulers.io())
            .subscribe({
                if (it < 0) {
                    Timber.e(Throwable("Error deleting entitlement table"))
                }
            }, {
                Timber.e(it)
            }).let {
                compositeDisposable += it
            }


        // Purchases and entitlements are cleared together, so the cache never keeps purchases
        // while their entitlements are gone.
        getLocalCacheBillingClientInstance().purchaseDao().deleteAll().subscribeOn(Schedulers.io())
            .subscribe({
                if (it < 0) {
                    Timber.e(Throwable("Error deleting purchases table"))
                }
            }, {
                Timber.e(it)
            }).let {
                compositeDisposable += it
            }

    }

    /**
     * Called by users of this class to restart the reconnect back-off at 2 s.
     */
    fun resetRetryAttempts(){
        retryAttempt = 0
    }

    private fun clear(){
        // clear() disposes current subscriptions but leaves the container usable for later writes.
        compositeDisposable.clear()
    }

}
