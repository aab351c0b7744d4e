// Stand-in for Google Play Billing Library 4.0 (not served here): only the members this app calls; told of purchase flows that end and of test purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
