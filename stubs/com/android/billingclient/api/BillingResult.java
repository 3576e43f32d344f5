// Stand-in for Google Play Billing's BillingResult (response code + debug message).
package com.android.billingclient.api;

/**
 * Unlike Play Billing's BillingResult, this stub has no getDebugMessage or builder; results come
 * only from the package-private of factory.
 */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }

    static BillingResult of(int code, String message) { return new BillingResult(code, message); }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
