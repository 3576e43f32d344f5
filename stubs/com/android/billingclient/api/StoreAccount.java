// Stub-only test seam of the Google Play Billing stand-in: the purchases the store account owns,
// returned by queryPurchasesAsync. It is empty, so the store answers unpaid; only test code
// (src/test) may add to it.
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StoreAccount {
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    private StoreAccount() {}
}
