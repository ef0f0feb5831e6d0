package com.tellarix.iap

/**
 * Steps of a purchase flow that BillingRepository reports to the Glow Studio screens.
 */
sealed class PurchaseFlowState {
    object Loading : PurchaseFlowState()
    object Purchased : PurchaseFlowState()
    object Error : PurchaseFlowState()
    data class NotPurchased(val message: String) : PurchaseFlowState()
}
