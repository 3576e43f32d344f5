// Stand-in for Google Play Billing's Purchase, parsed from its JSON. Fields read: "productIds"
// (array) or "productId", "purchaseToken", "acknowledged", and "purchaseState" given as a number
// or as "PURCHASED" or "PENDING"; absent means PURCHASED.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a purchase's JSON into fields, plus an acknowledged flag that markAcknowledged can later
 * set; the library's Purchase takes that state only from its JSON.
 */
public class Purchase {
    private final String originalJson;
    private final ArrayList<String> products = new ArrayList<>();
    private final int purchaseState;
    private final String purchaseToken;
    private volatile boolean acknowledged;

    /**
     * The signature is ignored, unlike the library, which keeps it for getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) products.add(ids.getString(i));
        } else if (json.has("productId")) {
            products.add(json.getString("productId"));
        }
        this.purchaseState = parseState(json.opt("purchaseState"));
        this.purchaseToken = json.optString("purchaseToken", "");
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    private static int parseState(Object value) throws JSONException {
        if (value == null) return PurchaseState.PURCHASED;
        if (value instanceof Number) return ((Number) value).intValue();
        switch (value.toString().toUpperCase()) {
            case "PURCHASED": return PurchaseState.PURCHASED;
            case "PENDING": return PurchaseState.PENDING;
            default: throw new JSONException("Unknown purchaseState: " + value);
        }
    }

    public List<String> getProducts() { return new ArrayList<>(products); }
    public ArrayList<String> getSkus() { return new ArrayList<>(products); }
    public int getPurchaseState() { return purchaseState; }
    public String getPurchaseToken() { return purchaseToken; }
    public boolean isAcknowledged() { return acknowledged; }

    void markAcknowledged() { acknowledged = true; }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }
}
