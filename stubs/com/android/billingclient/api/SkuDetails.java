// Stand-in for Google Play Billing Library 4.0 (not served here): only the members this app calls; a plan's id and price; the stand-in never has any, so nothing makes one.
package com.android.billingclient.api;

public abstract class SkuDetails {
    public abstract String getSku();

    public abstract String getPrice();
}
