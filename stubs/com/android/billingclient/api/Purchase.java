// Stand-in for Google Play Billing Library 4.0 (not served here): only the members this app calls; a subscription added by a test, always in the PURCHASED state.
package com.android.billingclient.api;

public class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    Purchase() {
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
