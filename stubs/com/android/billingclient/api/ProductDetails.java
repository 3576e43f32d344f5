// Stand-in for Google Play Billing's ProductDetails: one product of the store's catalog with its
// subscription base plans (built by StoreCatalog from the catalog data file).
package com.android.billingclient.api;

import java.util.List;

/**
 * Holds one catalog product and its subscription offers as fields set by package-private
 * constructors; unlike Play Billing, it has no one-time-purchase offer getter.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType, String title,
                   List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.offers = offers;
    }

    public String getProductId() { return productId; }
    public String getProductType() { return productType; }
    public String getTitle() { return title; }
    /**
     * Returns the same title as getTitle, whereas Play Billing keeps the product name and the
     * display title apart.
     */
    public String getName() { return title; }

    /** The offers of a subscription product; null for a one-time product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    @Override
    public String toString() { return "ProductDetails{" + productId + ", " + productType + ", " + offers + "}"; }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerToken, PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getBasePlanId() { return basePlanId; }
        public String getOfferToken() { return offerToken; }
        public PricingPhases getPricingPhases() { return pricingPhases; }

        @Override
        public String toString() { return basePlanId + " " + pricingPhases.getPricingPhaseList(); }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> phases;

        PricingPhases(List<PricingPhase> phases) { this.phases = phases; }

        public List<PricingPhase> getPricingPhaseList() { return phases; }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        /**
         * Unlike the library's PricingPhase, this value has no getter and shows only in toString.
         */
        private final String billingPeriod; // ISO 8601 period, e.g. P1W, P1M, P1Y

        PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() { return formattedPrice; }
        public long getPriceAmountMicros() { return priceAmountMicros; }
        public String getPriceCurrencyCode() { return priceCurrencyCode; }

        @Override
        public String toString() { return formattedPrice + "/" + billingPeriod; }
    }
}
