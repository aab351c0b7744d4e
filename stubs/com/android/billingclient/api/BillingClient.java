// Stand-in for Google Play Billing Library 4.0 (not served here): only the members this app calls; answers as Play does for an unpaid user (no purchases, no plan details, a purchase flow that ends without a purchase) and logs each query and flow (tag "BillingClient").
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String TAG = "BillingClient";

    /** Purchases added by tests through addTestPurchase; nothing else adds any. */
    private static final List<Purchase> testPurchases = new ArrayList<>();
    /** Listeners of the clients built since the last reset; they hear of test purchases. */
    private static final List<PurchasesUpdatedListener> listeners = new ArrayList<>();

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            listeners.add(listener);
            return new BillingClient(listener);
        }
    }

    /** Connects at once: the setup answer comes before this returns. */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        Log.d(TAG, "queryPurchasesAsync " + skuType);
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>(testPurchases));
    }

    /** Answers OK with no plan details. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Log.d(TAG, "querySkuDetailsAsync " + params.skuType + " " + params.skusList);
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<SkuDetails>());
    }

    /** The flow opens, but the user leaves it without buying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.d(TAG, "launchBillingFlow " + params.skuDetails.getSku());
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Test hook: a subscription to sku is bought in the store. Later purchase queries return it,
     * and every client's listener hears of it now, as Play reports purchases made outside the app.
     */
    public static void addTestPurchase(String sku) {
        Log.d(TAG, "addTestPurchase " + sku);
        Purchase purchase = new Purchase();
        testPurchases.add(purchase);
        for (PurchasesUpdatedListener l : new ArrayList<>(listeners)) {
            l.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
    }

    /** Test hook: forgets the test purchases and the clients built so far. */
    public static void resetTestPurchases() {
        testPurchases.clear();
        listeners.clear();
    }
}
