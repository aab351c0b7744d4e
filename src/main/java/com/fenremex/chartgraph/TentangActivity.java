/*
 * Shows the about screen full screen with a fixed version label and loads an interstitial ad while
 * it is open. Billing status is checked when the screen is created. On back, the loaded ad is
 * handed to BillingCheck.initInterstisial and the activity finishes without calling the superclass
 * handler.
 */
package com.fenremex.chartgraph;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.fenremex.chartgraph.billing.BillingCheck;

public class TentangActivity extends AppCompatActivity{
    private BillingCheck billing;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws when
        // the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_tentang);
        MobileAds.initialize(TentangActivity.this, getResources().getString(R.string.id_app_admob));
        mInterstitialAd = new InterstitialAd(TentangActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        // Loading starts at creation, so the ad has the whole visit to finish loading before back
        // is pressed.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        billing = new BillingCheck(this);
        billing.checkBilling();

        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("1.0");

    }

    @Override
    public void onBackPressed() {
        billing.initInterstisial(mInterstitialAd);
        finish();
    }

}
