/*
 * Holds one subscription plan's base plan ID, price amount and currency code.
 */
package com.ai.artgenerator.Ui.InAppPurchase

data class BillingDetailsInternal(
    var basePlanId: String,
    var priceAmount: String,
    var priceCurrencyCode: String
)
