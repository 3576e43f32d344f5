/*
 * Wraps a Google Play Billing client for selling subscriptions, shared as one injected instance.
 * SetUpConnection must run first: it builds the client, whose purchase listener passes each
 * updated purchase to verifySubPurchase for acknowledgement, and then starts the connection. The
 * query methods ask Play for product details asynchronously and do their work inside the
 * callbacks; getSubPurchases hands the yearly product to launchSubPurchase, which opens the
 * purchase screen. A launched flow reports back only through the listener, so launching and
 * acknowledging are linked solely by the shared billingClient.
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

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt provides a single instance, so billingClient and InnerBillingDetailList are shared by every
 * caller.
 */
@Singleton
class BillingSubscription @Inject constructor(@ApplicationContext private var contxt: Context, private val preferences: SharedPrefUtils) {


    /**
     * Stays null until SetUpConnection runs; the other methods dereference it with !!, so calling
     * them first throws NullPointerException.
     */
    private var billingClient: BillingClient? = null
    private var sharedPrefUtils: SharedPrefUtils? = null
    /**
     * getSubPurchases queries this ID, and verifySubPurchase compares purchased products against
     * it, ignoring case.
     */
    private val PRODUCT_YEARLY = "yearly"
    /**
     * getListsSubDetail reads offer details only for a product whose ID equals this value exactly.
     */
    private val PRODUCT_MAIN = "ai_subscription"
    private val PRODUCT_WEEKLY = "weekly"
    private val PRODUCT_MONTHLY = "monthly"
    /**
     * getListsSubDetail clears this list on each non-empty result and then logs it.
     */
    private val InnerBillingDetailList: ArrayList<BillingDetailsInternal> =
        ArrayList<BillingDetailsInternal>()
    /**
     * getSubLists puts all three IDs into one request, in this order.
     */
    private val purchaseItemIDs: ArrayList<String> = arrayListOf("weekly", "monthly", "yearly")

    /**
     * The listener must be attached at build time because it is the only route by which purchases
     * from launchBillingFlow are reported.
     */
    public fun SetUpConnection(context: Context) {
         billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (purchase in list) {
                        verifySubPurchase(purchase)
                    }
                }
            }
            .build()

        establishConnection()
    }

    private fun verifySubPurchase(purchase: Purchase) {
        // Play refunds purchases left unacknowledged for three days, so each new purchase is
        // acknowledged here, and ones already acknowledged are skipped.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            // The acknowledgement runs asynchronously; the lambda runs later with the result.
            billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult: BillingResult ->
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (product in purchase.products) {
                        if (product.equals(PRODUCT_YEARLY, ignoreCase = true)) {

                        }
                    }
                }
            }
        }
    }


    /**
     * The connection is asynchronous: the client is usable only after onBillingSetupFinished
     * reports OK.
     */
    public fun establishConnection() {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                }
            }

            // Reconnect whenever the billing service drops the connection
            override fun onBillingServiceDisconnected() {
                // Each call registers a new listener, so the connection is retried every time it
                // drops.
                establishConnection()
            }
        })
    }

    /**
     * Asks only for the yearly subscription; the purchase screen opens from the callback, not
     * before this method returns.
     */
    fun getSubPurchases() {
        val productList: MutableList<QueryProductDetailsParams.Product> =
            ArrayList<QueryProductDetailsParams.Product>()
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_YEARLY)
                .setProductType(BillingClient.ProductType.SUBS).build()
        )
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        billingClient!!.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult: BillingResult, prodDetailsList: MutableList<ProductDetails> ->
            // Process the result.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && prodDetailsList.isNotEmpty()) {
                // Only one product was requested, so the first entry is the yearly product.
                launchSubPurchase(prodDetailsList[0])
            }
        }
    }


    /**
     * Logs the ID and title of every returned product, for example three lines each for weekly,
     * monthly and yearly when all are found.
     */
    fun getSubLists(SKU: String) {
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        for (productId in purchaseItemIDs) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()

            .setProductList(productList).build()
        billingClient!!.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult: BillingResult, prodDetailsList: MutableList<ProductDetails> ->
            // Process the result.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && prodDetailsList.isNotEmpty()) {
                Log.d("TAG", "Product Details List Size: " + prodDetailsList.size)

                for (productDetail in prodDetailsList) {

                    // Access product details information from productDetail object
                    val productId = productDetail.productId
                    val productTitle = productDetail.title
                    Log.d("TAG", "Product ID: $productId")
                    Log.d("TAG", "Title: $productTitle")
                }
            } else {
                // Handle the case where the product details list is empty or null
                Log.d("TAG", "Product Details List is NULL")
            }

        }
    }


    /**
     * Unlike the other queries, this callback checks only the list size and ignores the response
     * code.
     */
    fun getListsSubDetail(mainSKU: String) {
        val productList: MutableList<QueryProductDetailsParams.Product> =
            ArrayList<QueryProductDetailsParams.Product>()
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(mainSKU)
                .setProductType(BillingClient.ProductType.SUBS).build()
        )
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        billingClient!!.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult: BillingResult, prodDetailsList: MutableList<ProductDetails> ->
            if (prodDetailsList.size > 0) {
                Log.d("TAG", "Product Details List Size: " + prodDetailsList.size)

                // Clearing first keeps results from earlier calls from piling up.
                InnerBillingDetailList.clear()
                for (productDetail in prodDetailsList) {

                    if (productDetail.productId == PRODUCT_MAIN) {
                        // Subscription products carry a list of offers, so the query type SUBS
                        // makes this non-null for a matching product.
                        val offerDetailsList = productDetail.subscriptionOfferDetails!!

                        for (offerDetail in offerDetailsList) {
                        }

                        Log.d("TAG", "Main Subscription Product")
                    }
                }
            }
            // Runs even when no details came back, logging the list as it was left.
            Log.d("AllDetail", " " + InnerBillingDetailList)
        }
    }


    /**
     * Opens the Play purchase screen for the given subscription; the outcome arrives later in the
     * listener set in SetUpConnection.
     */
    fun launchSubPurchase(productDetails: ProductDetails) {
        productDetails.subscriptionOfferDetails

        val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> =
            ArrayList<BillingFlowParams.ProductDetailsParams>()
        // A subscription purchase needs an offer token, and the first offer Play lists is the one
        // chosen.
        productDetailsParamsList.add(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                .setProductDetails(productDetails)
                // For One-time product, "setOfferToken" method shouldn't be called.
                // For subscriptions, to get an offer token, call ProductDetails.subscriptionOfferDetails()
                // for a list of offers that are available to the user
                .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
                .build()
        )

        val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // launchBillingFlow needs an Activity to show the purchase screen over, so the stored
        // context is cast to one.
        billingClient!!.launchBillingFlow(contxt as Activity, billingFlowParams)
    }


}
