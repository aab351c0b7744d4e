// Stand-in for Google Play Billing Library 4.0 (not served here): only the members this app calls; the client calls it back when it connects.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
