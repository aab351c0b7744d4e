// Stand-in for Google Play Billing Library 4.0 (not served here): only the members this app calls; receives the answer to a purchase query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
