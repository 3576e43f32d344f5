// Stub-only part of the Google Play Billing stand-in: the products the store sells, read on each
// query from the JSON file named by system property "stubs.billing.products"
// (default stubs/data/billing_products.json). A missing or unreadable file means nothing is sold.
package com.android.billingclient.api;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rereads the catalog file on every load and gives each base plan one offer with a single pricing
 * phase, so the trial or introductory phases a Play product can have never occur.
 */
final class StoreCatalog {
    private StoreCatalog() {}

    static List<ProductDetails> load() {
        List<ProductDetails> result = new ArrayList<>();
        String path = System.getProperty("stubs.billing.products", "stubs/data/billing_products.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            JSONArray products = new JSONObject(text).getJSONArray("products");
            for (int i = 0; i < products.length(); i++) result.add(product(products.getJSONObject(i)));
        } catch (Exception e) {
            System.err.println("billing stand-in: no product catalog at " + path + ": " + e);
        }
        return result;
    }

    private static ProductDetails product(JSONObject p) throws Exception {
        String id = p.getString("productId");
        JSONArray plans = p.optJSONArray("basePlans");
        List<ProductDetails.SubscriptionOfferDetails> offers = null;
        if (plans != null) {
            offers = new ArrayList<>();
            for (int i = 0; i < plans.length(); i++) {
                JSONObject plan = plans.getJSONObject(i);
                String basePlanId = plan.getString("basePlanId");
                BigDecimal price = new BigDecimal(plan.getString("price"));
                String currency = plan.getString("currency");
                // Prices are formatted in the US locale whatever the device's, unlike Play, which
                // formats for the user.
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
                format.setCurrency(Currency.getInstance(currency));
                List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                phases.add(new ProductDetails.PricingPhase(format.format(price),
                        price.movePointRight(6).longValueExact(), currency, plan.optString("billingPeriod", "")));
                // The offer token is just productId:basePlanId, not an opaque token as Play
                // issues.
                offers.add(new ProductDetails.SubscriptionOfferDetails(basePlanId,
                        id + ":" + basePlanId, new ProductDetails.PricingPhases(phases)));
            }
        }
        return new ProductDetails(id, p.optString("productType", BillingClient.ProductType.SUBS),
                p.optString("title", id), offers);
    }

    static ProductDetails find(List<ProductDetails> catalog, String productId, String type) {
        for (ProductDetails d : catalog) {
            if (d.getProductId().equals(productId) && d.getProductType().equals(type)) return d;
        }
        return null;
    }

    /** The legacy SKU view of a product: the price of its first base plan. */
    static SkuDetails sku(ProductDetails d) {
        List<ProductDetails.SubscriptionOfferDetails> offers = d.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) return null;
        ProductDetails.PricingPhase phase = offers.get(0).getPricingPhases().getPricingPhaseList().get(0);
        return new SkuDetails(d.getProductId(), d.getProductType(), d.getTitle(), phase.getFormattedPrice(),
                phase.getPriceAmountMicros(), phase.getPriceCurrencyCode());
    }
}
