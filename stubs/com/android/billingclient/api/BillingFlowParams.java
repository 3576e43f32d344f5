// Stand-in for Google Play Billing's BillingFlowParams: what a purchase flow is started for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;
    private final SkuDetails skuDetails;

    private BillingFlowParams(List<ProductDetailsParams> list, SkuDetails skuDetails) {
        this.productDetailsParamsList = list;
        this.skuDetails = skuDetails;
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() { return productDetailsParamsList; }
    public SkuDetails getSkuDetails() { return skuDetails; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<ProductDetailsParams> list = Collections.emptyList();
        private SkuDetails skuDetails;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> l) { list = new ArrayList<>(l); return this; }
        public Builder setSkuDetails(SkuDetails details) { skuDetails = details; return this; }
        /**
         * Builds with nothing to buy, unlike Play Billing, whose build() throws when no product
         * details are given; here launchBillingFlow returns ERROR instead.
         */
        public BillingFlowParams build() { return new BillingFlowParams(list, skuDetails); }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public ProductDetails getProductDetails() { return productDetails; }
        public String getOfferToken() { return offerToken; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails details) { productDetails = details; return this; }
            public Builder setOfferToken(String token) { offerToken = token; return this; }
            /**
             * Builds even without product details, which Play Billing's build() requires.
             */
            public ProductDetailsParams build() { return new ProductDetailsParams(productDetails, offerToken); }
        }
    }
}
