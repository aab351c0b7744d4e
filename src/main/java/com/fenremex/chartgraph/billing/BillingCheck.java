package com.fenremex.chartgraph.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Asks billing for the user's subscriptions and keeps the last known pro status in
 * SharedPreferences, so isPro() can answer at once, even before billing has replied.
 */
public class BillingCheck {
    private static final String PREF_BILLING = "billing";
    private static final String KEY_PRO = "pro";

    private Context context;
    private BillingClient billingClient;

    public BillingCheck(Context context) {
        this.context = context;
        // Purchases are made through BillingMethod; this client only reads them.
        billingClient = BillingClient.newBuilder(context).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            }
        }).enablePendingPurchases().build();
    }

    public void checkBilling() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
                            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                simpanPro(context, adaLangganan(list));
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public boolean isPro() {
        return context.getSharedPreferences(PREF_BILLING, Context.MODE_PRIVATE).getBoolean(KEY_PRO, false);
    }

    /**
     * Loads the banner for a non-pro user and hides it for a pro one.
     */
    public void initBanner(AdView adView) {
        if (!isPro()) {
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the interstitial to a non-pro user, only if it has finished loading.
     */
    public void initInterstisial(InterstitialAd ad) {
        if (!isPro() && ad.isLoaded()) {
            ad.show();
        }
    }

    /**
     * True when the list holds a purchase that is paid (not pending).
     */
    static boolean adaLangganan(List<Purchase> list) {
        if (list != null) {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }

    static void simpanPro(Context context, boolean pro) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_BILLING, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_PRO, pro);
        editor.apply();
    }
}
