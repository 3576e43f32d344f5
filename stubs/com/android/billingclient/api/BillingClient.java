// Stand-in for Google Play Billing's BillingClient: a store that connects, lists the products of
// StoreCatalog, holds the purchases of StoreAccount (none), and lets no purchase complete: every
// purchase flow ends as cancelled by the user. All answers arrive later on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {}
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored; Play Billing's builder keeps it to reach the Play Store service.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener listener) {
        // Setup always succeeds one main-thread post later; Play Billing can report a failed setup
        // or call onBillingServiceDisconnected, which this stub never does.
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> catalog = StoreCatalog.load();
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            ProductDetails d = StoreCatalog.find(catalog, p.getProductId(), p.getProductType());
            if (d != null) found.add(d);
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<ProductDetails> catalog = StoreCatalog.load();
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            ProductDetails d = StoreCatalog.find(catalog, sku, params.getSkuType());
            SkuDetails s = d == null ? null : StoreCatalog.sku(d);
            if (s != null) found.add(s);
        }
        main.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** The purchases of the given product type that the store account holds. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> catalog = StoreCatalog.load();
        List<Purchase> owned = new ArrayList<>();
        // Purchases come from the in-process StoreAccount list rather than from Play, kept to
        // those with a product that the catalog lists under the requested type.
        for (Purchase p : StoreAccount.purchases) {
            for (String product : p.getProducts()) {
                if (StoreCatalog.find(catalog, product, productType) != null) {
                    owned.add(p);
                    break;
                }
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /** Opens the purchase flow; the user never completes it, so the listener gets USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return disconnected();
        if (params.getSkuDetails() == null && params.getProductDetailsParamsList().isEmpty()) {
            return result(BillingResponseCode.ERROR, "Nothing to purchase.");
        }
        // No purchase screen is shown and the activity goes unused, whereas Play Billing opens its
        // purchase UI on that activity.
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow."), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult answer = ready ? result(BillingResponseCode.ERROR, "Unknown purchase token.") : disconnected();
        if (ready) {
            for (Purchase p : StoreAccount.purchases) {
                if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
                    p.markAcknowledged();
                    answer = result(BillingResponseCode.OK, "");
                }
            }
        }
        BillingResult finalAnswer = answer;
        main.post(() -> listener.onAcknowledgePurchaseResponse(finalAnswer));
    }

    private static BillingResult result(int code, String message) { return BillingResult.of(code, message); }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.ERROR, "Billing service is not connected.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }
        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
