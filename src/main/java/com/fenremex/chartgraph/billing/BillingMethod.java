package com.fenremex.chartgraph.billing;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.fenremex.chartgraph.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the prices of the three subscription plans and buys one. The plan keys "bulanan",
 * "tigabulan" and "tahunan" are the product ids in Play.
 */
public class BillingMethod {
    private Activity activity;
    private BillingClient billingClient;
    /** Price view of each plan, and the plan details billing has given so far. */
    private Map<String, TextView> tvHarga = new HashMap<>();
    private Map<String, SkuDetails> daftarPaket = new HashMap<>();

    public BillingMethod(Activity activity, TextView tvBulanan, TextView tvTigabulan, TextView tvTahunan) {
        this.activity = activity;
        tvHarga.put("bulanan", tvBulanan);
        tvHarga.put("tigabulan", tvTigabulan);
        tvHarga.put("tahunan", tvTahunan);

        // A completed purchase makes the user pro; anything else is reported.
        billingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && BillingCheck.adaLangganan(list)) {
                    BillingCheck.simpanPro(activity, true);
                } else {
                    pesan(R.string.an_error);
                }
            }
        }).enablePendingPurchases().build();
    }

    public void checkBilling() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    ambilPaket(Arrays.asList("bulanan", "tigabulan", "tahunan"), null);
                } else {
                    pesan(R.string.failed_to_connection);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Buys the plan; when billing has not given its details yet, asks for them first.
     */
    public void klikUpgrade(Activity activity, String plan) {
        SkuDetails skuDetails = daftarPaket.get(plan);
        if (skuDetails != null) {
            beli(activity, skuDetails);
        } else {
            ambilPaket(Collections.singletonList(plan), activity);
        }
    }

    /**
     * Asks billing for the plans' details and writes each price. With a buyer, the first plan is
     * bought when its details come, and the user is told when they don't.
     */
    private void ambilPaket(final List<String> plans, final Activity pembeli) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(plans)
                .setType(BillingClient.SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (SkuDetails skuDetails : list) {
                        daftarPaket.put(skuDetails.getSku(), skuDetails);
                        tvHarga.get(skuDetails.getSku()).setText(skuDetails.getPrice());
                    }
                }
                if (pembeli != null) {
                    if (daftarPaket.containsKey(plans.get(0))) {
                        beli(pembeli, daftarPaket.get(plans.get(0)));
                    } else {
                        pesan(R.string.an_error);
                    }
                }
            }
        });
    }

    private void beli(Activity activity, SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, params);
    }

    private void pesan(int idPesan) {
        Toast.makeText(activity, activity.getString(idPesan), Toast.LENGTH_SHORT).show();
    }
}
