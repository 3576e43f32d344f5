/*
 * Wraps the Play Billing client to sell one lifetime in-app product and three subscriptions, and
 * tracks whether the user holds premium. Construction builds the shared client once and connects.
 * A successful setup restores past in-app purchases and fetches the lifetime price. purchase and
 * purchase1 look up product details and launch the billing flow, whose results return through the
 * shared update listener into handlePurchase. Premium state lives in three places that are written
 * together: the isPurchased flag, the adsDisable preference and the isPremium LiveData.
 */
package com.ai.artgenerator.Ui.InAppPurchase

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt supplies the application context used to build the client and show toasts, and the
 * preference store that persists premium status across launches.
 */
@Singleton
class BillingUtilsIAP @Inject constructor(@ApplicationContext context: Context,private val preferences: SharedPrefUtils) {

    /**
     * Companion fields outlive any single instance, so every instance shares one client, one
     * listener and one readiness flag.
     */
    companion object {
        const val TAG = "BillingUtilsTag"
        var purchaseUpdateListener: PurchasesUpdatedListener? = null
        var billingClient: BillingClient? = null
        /**
         * Set true only after a successful setup and cleared on disconnect; both purchase methods
         * check it before querying products.
         */
        var isBillingReady = false
        var isPurchased = false
        var amountLifeTime = ""
        /**
         * Holds the price text of whichever product was priced last, so observers see the latest
         * lookup whatever the product.
         */
        var getSKUPrice: MutableLiveData<String> = MutableLiveData<String>()
        val LIFETIME = "ai_subscription"
        val WEEKLY_SUBSCRIPTION = "weekly"
        val MONTHLY_SUBSCRIPTION = "monthly"
        val YEARLY_SUBSCRIPTION = "yearly"
        /**
         * Starts false until getOldPurchases or handlePurchase posts the real state.
         */
        var isPremium: MutableLiveData<Boolean> = MutableLiveData(false)
    }


    /**
     * Per-instance copy of the lifetime price, filled only when the LIFETIME product is priced.
     */
    private val premiumPrice: MutableLiveData<String> = MutableLiveData("")


    init {
        // Because billingClient is static, this null check makes setup run once per process even
        // if the class is constructed again.
        if (billingClient == null) {
            purchaseUpdateListener =
                PurchasesUpdatedListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
                    Log.i(TAG, "onPurchasesUpdated: In Listener")
                    // An OK result with a null list counts as the error branch; otherwise each
                    // returned purchase is handled on its own.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                        for (purchase in list) {
                            handlePurchase(context, purchase)
                        }
                    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        Log.i(TAG, "onPurchasesUpdated: User Cancelled")
                    } else {
                        Log.i(TAG, "onPurchasesUpdated: Other Error")
                    }
                }
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchaseUpdateListener!!)
                .enablePendingPurchases()
                .build()
            setupConnection(context)
        }
    }

    /**
     * Builds a fresh client with the shared listener, replacing any existing one, then connects.
     * The purchase methods also call this as their retry path when billing is not ready.
     */
    private fun setupConnection(context: Context) {
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchaseUpdateListener!!)
            .enablePendingPurchases()
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isBillingReady = true
                    Log.i(TAG, "onBillingServiceDisconnected: Setup Connection")
                    // Restoring purchases and fetching the price wait for a successful setup,
                    // because both need a connected client.
                    getOldPurchases(context)
                    getSkuPrice1(LIFETIME, 2)
                }
            }

            // Only clears the ready flag and does not reconnect, so the next purchase call is what
            // triggers setupConnection again.
            override fun onBillingServiceDisconnected() {
                Log.i(TAG, "onBillingServiceDisconnected: Setup Connection Failed")
                isBillingReady = false
            }
        })
    }


    /**
     * Maps type to a product and a billing type: 1 weekly, 2 monthly and 3 yearly as subs,
     * anything else (0, 4, -1) the lifetime in-app product. For example, type 3 queries the yearly
     * product under subs. The outcome arrives later through purchaseUpdateListener, not here.
     */
    fun purchase1(activity: Activity, type: Int) {
        if (isBillingReady) {
            val skuList: MutableList<String> = ArrayList()
            var billingType = "inapp" // Default for lifetime purchases

            when (type) {
                1 -> {
                    skuList.add(WEEKLY_SUBSCRIPTION)
                    billingType = "subs"
                }
                2 -> {
                    skuList.add(MONTHLY_SUBSCRIPTION)
                    billingType = "subs"
                }
                3 -> {
                    skuList.add(YEARLY_SUBSCRIPTION)
                    billingType = "subs"
                }
                else -> {
                    skuList.add(LIFETIME)
                    billingType = "inapp"
                }
            }

            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(billingType)
                .build()

            billingClient?.querySkuDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    val purchaseParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList[0])
                        .build()
                    val purchaseResult = billingClient?.launchBillingFlow(activity, purchaseParams)
                    // OK only means the purchase screen opened; whether the user paid is reported
                    // to the update listener.
                    if (purchaseResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.i(TAG, "purchase: Success")
                    } else {
                        Log.i(TAG, "purchase: Please try again later")
                    }
                }
            }
        } else {
            Log.i(TAG, "purchase: Billing is not ready. Trying to set up connection...")
            // The purchase is not retried after reconnecting, so the user has to start it again.
            setupConnection(activity)
        }
    }

    /**
     * Same flow as purchase1, fixed to the lifetime in-app product.
     */
    fun purchase(activity: Activity) {
        if (isBillingReady) {
            val skuList: List<String> = mutableListOf(LIFETIME)


            // Lifetime purchases should use "inapp"
            val billingType = "inapp"

            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(billingType)
                .build()

            billingClient?.querySkuDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    val purchaseParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList[0])
                        .build()
                    val purchaseResult = billingClient?.launchBillingFlow(activity, purchaseParams)
                    if (purchaseResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.i(TAG, "purchase: Success")
                    } else {
                        Log.i(TAG, "purchase: Please try again later")
                    }
                }
            }
        } else {
            Log.i(TAG, "purchase: Billing is not ready. Trying to set up connection...")
            setupConnection(activity)
        }
    }



    /**
     * Only the PURCHASED state grants anything; pending and other states show the dismissed toast.
     * Play refunds purchases left unacknowledged, so an acknowledgement is sent whenever
     * isAcknowledged is false.
     */
    private fun handlePurchase(context: Context, purchase: Purchase) {
        val acknowledgePurchaseResponseListener =
            AcknowledgePurchaseResponseListener { billingResult: BillingResult? ->
                Log.i(
                    TAG,
                    "handlePurchase: Acknowledge"
                )
            }
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            for (product in purchase.skus) {
                // Only the lifetime product unlocks premium here; subscription products are
                // acknowledged but set no flag.
                if (product == LIFETIME) {
                    isPurchased = true
                    preferences.adsDisable=true
                    isPremium.postValue(true)
                    Log.i(TAG, "handlePurchase: Premium")
                    val toast =
                        Toast.makeText(
                            context,
                            "Premium Purchased successfully",
                            Toast.LENGTH_SHORT
                        )
                    toast.show()
                }
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken).build()
                    billingClient?.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        acknowledgePurchaseResponseListener
                    )
                }
            }
        } else {
            val toast = Toast.makeText(context, "Purchase dismissed", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Queries in-app purchases only, so subscriptions never count toward premium. If no returned
     * purchase contains LIFETIME, all three premium stores are reset to false, clearing a premium
     * flag that was saved earlier.
     */
    private fun getOldPurchases(context: Context) {
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, list ->
            var premium = false
            for (p in list) {
                if (p.skus.contains(LIFETIME)) {
                    premium = true
                    isPurchased = true
                    preferences.adsDisable=true
                    isPremium.postValue(true)
                    Log.i(TAG, "getOldPurchases: LIFETIME available")
                }
            }
            if (!premium) {
                Log.i(TAG, "getOldPurchases: No purchase found")
                isPurchased = false
                preferences.adsDisable=false
                isPremium.postValue(false)
            }
        }
    }
    /**
     * Type 0 queries in-app products and any other value queries subs. The first result's price is
     * posted to getSKUPrice and, for LIFETIME, also kept in amountLifeTime and premiumPrice. A
     * null or empty result leaves every value unchanged.
     */
    fun getSkuPrice(key: String, type: Int) {
        val skuList: MutableList<String> = mutableListOf(key)
        val params = SkuDetailsParams.newBuilder()
        if (type == 0) {
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        } else {
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        }

        billingClient?.querySkuDetailsAsync(
            params.build()
        ) { _: BillingResult?, skuDetailsList: List<SkuDetails>? ->
            if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                Log.i(TAG, "getSkuPrice: key $key ... ${skuDetailsList[0].priceAmountMicros}")
                Log.i(TAG, "getSkuPrice: key $key ... ${skuDetailsList[0].price}")
                getSKUPrice.postValue(skuDetailsList[0].price)
                if (key == LIFETIME) {
                    amountLifeTime = skuDetailsList[0].price
                    premiumPrice.postValue(skuDetailsList[0].price)
                }
            }
        }
    }

    /**
     * Same lookup as getSkuPrice, with a branch per product; only the LIFETIME branch stores the
     * price anywhere.
     */
    fun getSkuPrice1(sku: String, type: Int) {
        val skuList: MutableList<String> = mutableListOf(sku)
        val params = SkuDetailsParams.newBuilder()
        if (type == 0) {
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        } else {
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        }

        billingClient?.querySkuDetailsAsync(
            params.build()
        ) { _: BillingResult?, skuDetailsList: List<SkuDetails>? ->
            if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                Log.i(TAG, "getSkuPrice: key $sku ... ${skuDetailsList[0].priceAmountMicros}")
                Log.i(TAG, "getSkuPrice: key $sku ... ${skuDetailsList[0].price}")
                getSKUPrice.postValue(skuDetailsList[0].price)

                when {
                    sku == LIFETIME -> {
                        amountLifeTime = skuDetailsList[0].price
                        premiumPrice.postValue(skuDetailsList[0].price)
                    }
                    sku == WEEKLY_SUBSCRIPTION -> {
                        val weeklyPrice = skuDetailsList[0].price
                    }
                    sku == MONTHLY_SUBSCRIPTION -> {
                        val monthlyPrice = skuDetailsList[0].price
                    }
                    sku == YEARLY_SUBSCRIPTION -> {
                        val yearlyPrice = skuDetailsList[0].price
                    }
                }
            }
        }
    }

}
