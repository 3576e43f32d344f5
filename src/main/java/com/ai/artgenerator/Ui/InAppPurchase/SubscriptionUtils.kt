/*
 * establishConnection must be called first. Once setup succeeds, it reads the plan prices from the
 * product details and checks owned subscriptions; a failed or lost connection reports
 * onSubscribed(false). getDetailBeforeSubscription queries the same product, remembers which plan
 * it launched and opens the purchase screen. The client's purchase listener then records each
 * purchased item under that plan through recordSubscription, which acknowledges the purchase if
 * needed, writes the subscribed state and reports true. Prices live in the companion, so every
 * instance shares them, and they stay null until a price query succeeds.
 */
package com.ai.artgenerator.Ui.InAppPurchase

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

import java.util.Locale

/**
 * Connects to billing, reads the weekly, monthly and yearly base-plan prices of the subscription
 * product into the companion, checks existing purchases and launches the purchase flow. Subscribed
 * state is kept in SharedPrefUtils: adsDisable, and subscriptionPlan 1 weekly, 2 monthly, 3 yearly.
 */
class SubscriptionUtils(
    private val context: Context,
    private val sharedPrefUtils: SharedPrefUtils,
    private val activity: Activity,
    private val callbacks: OnSubscriptionCallbacks? = null
) {

    /**
     * It can fire several times: after the owned-purchases check, after each completed purchase,
     * and on setup failure or disconnection.
     */
    interface OnSubscriptionCallbacks {
        fun onSubscribed(b: Boolean)
    }

    companion object {
        private const val TAG = "SubscriptionUtils"
        private const val PRODUCT_MAIN = "ai_subscription"
        /**
         * Base-plan ids in plan-number order; index + 1 gives the value stored as
         * subscriptionPlan.
         */
        private val PLANS = listOf("weekly", "monthly", "yearly")

        /**
         * Each price is a two-decimal string such as "4.99", and each code is the currency code
         * from the pricing phase. All of them stay null until readPrices has run.
         */
        var weeklySubValue: String? = null
        var weeklySubCunCode: String? = null
        var monthlySubValue: String? = null
        var monthlySubCunCode: String? = null
        var yearlySubValue: String? = null
        var yearlySubCunCode: String? = null
    }

    /** Plan (1..3) of the purchase flow last launched, recorded when that purchase completes. */
    private var launchedPlan = 0

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    // Purchases still pending are not recorded here.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // launchedPlan is read when the result arrives, so a purchase that
                        // completes without a launch from this instance is stored as plan 0.
                        recordSubscription(purchase, launchedPlan)
                    }
                }
            } else {
                // A cancelled purchase also lands here; it is only logged by response code, with
                // no callback.
                Log.d(TAG, "Purchase not completed: ${billingResult.responseCode}")
            }
        }
        .enablePendingPurchases()
        .build()

    fun establishConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Both queries start together and can finish in either order, so the prices
                    // may still be null when onSubscribed arrives.
                    queryProduct { productDetails -> readPrices(productDetails) }
                    checkPurchases()
                } else {
                    callbacks?.onSubscribed(false)
                }
            }

            // No reconnect is attempted; establishConnection has to be called again.
            override fun onBillingServiceDisconnected() {
                callbacks?.onSubscribed(false)
            }
        })
    }

    /** Launches the purchase flow for the base plan "weekly", "monthly" or "yearly". */
    fun getDetailBeforeSubscription(plan: String) {
        // If the product or the named base plan is absent, the call does nothing and reports no
        // callback.
        queryProduct { productDetails ->
            val offer = productDetails.subscriptionOfferDetails
                ?.firstOrNull { it.basePlanId == plan } ?: return@queryProduct
            // This is set before the flow opens so the purchase listener can read it; "monthly"
            // gives 2.
            launchedPlan = PLANS.indexOf(plan) + 1
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offer.offerToken)
                            .build()
                    )
                )
                .build()
            // The outcome is not returned here; it arrives in the listener set on billingClient.
            billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    private fun queryProduct(onProduct: (ProductDetails) -> Unit) {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_MAIN)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()
        // A failed query, or a list without PRODUCT_MAIN, skips onProduct silently.
        billingClient.queryProductDetailsAsync(params) { billingResult: BillingResult, list: MutableList<ProductDetails> ->
            val productDetails = list.firstOrNull { it.productId == PRODUCT_MAIN }
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetails != null) {
                onProduct(productDetails)
            }
        }
    }

    private fun readPrices(productDetails: ProductDetails) {
        val plans = productDetails.subscriptionOfferDetails.orEmpty().map { offer ->
            val phase = offer.pricingPhases.pricingPhaseList[0]
            BillingDetailsInternal(
                offer.basePlanId,
                String.format(Locale.US, "%.2f", phase.priceAmountMicros / 1_000_000.0),
                phase.priceCurrencyCode
            )
        }
        for (plan in plans) {
            // Base plans with other ids are ignored, and a plan missing from the offers leaves its
            // earlier value in place.
            when (plan.basePlanId) {
                "weekly" -> { weeklySubValue = plan.priceAmount; weeklySubCunCode = plan.priceCurrencyCode }
                "monthly" -> { monthlySubValue = plan.priceAmount; monthlySubCunCode = plan.priceCurrencyCode }
                "yearly" -> { yearlySubValue = plan.priceAmount; yearlySubCunCode = plan.priceCurrencyCode }
            }
        }
    }

    private fun checkPurchases() {
        // Only the first purchased subscription is used, and its plan number is the one stored
        // earlier rather than one read from the purchase.
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { _, purchases ->
            val active = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if (active != null) {
                recordSubscription(active, sharedPrefUtils.subscriptionPlan)
            } else {
                sharedPrefUtils.adsDisable = false
                sharedPrefUtils.subscriptionPlan = 0
                callbacks?.onSubscribed(false)
            }
        }
    }

    private fun recordSubscription(purchase: Purchase, plan: Int) {
        // Acknowledgement runs asynchronously and its result is only logged; the subscribed state
        // is written without waiting for it.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(params) { billingResult: BillingResult ->
                Log.d(TAG, "Acknowledged: ${billingResult.responseCode}")
            }
        }
        sharedPrefUtils.adsDisable = true
        // plan is 1..3 after a launched flow, the previously stored value when called from
        // checkPurchases, or 0 when no flow was launched.
        sharedPrefUtils.subscriptionPlan = plan
        callbacks?.onSubscribed(true)
    }
}
