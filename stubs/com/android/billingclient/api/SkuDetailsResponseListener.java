// Stand-in for Google Play Billing Library 4.0 (not served here): only the members this app calls; receives the answer to a plan details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
