/*
 * Presents the upgrade screen, with prices for three subscription periods, purchase cards, and
 * links to the store. onCreate loads an interstitial ad and then calls initials, terimaData and
 * klik in that order, since the later two use the views initials binds. terimaData creates
 * BillingMethod with the three price views and BillingCheck. It then shows either the upgrade
 * plans or the already-pro message. Each plan card passes a period key ("bulanan", "tigabulan" or
 * "tahunan") to BillingMethod.klikUpgrade, and back hands the loaded ad to BillingCheck before
 * finishing.
 */
package com.fenremex.chartgraph;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.billing.BillingMethod;

public class VersionActivity extends BaseActivity {
    private TextView tv1,tv2,tv3,tv4,tvBulanan,tv3bulan,tVTahunan;
    private LinearLayout ll2,ll1,llUpgrade,llButton,llBottom;
    private CardView cvBulanan,cv3bulan,cvTahunan;
    private Button btnPaket,btnLangganan,btnLainnya;
    private Animation btnAnim;
    private BillingCheck billingCheck;
    private BillingMethod billingMethod;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_version);
        MobileAds.initialize(VersionActivity.this, getResources().getString(R.string.id_app_admob));
        mInterstitialAd = new InterstitialAd(VersionActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        initials();
        terimaData();
        klik();

    }

    @Override
    public void initials() {
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);
        btnPaket = findViewById(R.id.btn_paket);
        btnLangganan = findViewById(R.id.btn_langganan);
        btnLainnya = findViewById(R.id.btn_lainnya);
        llButton = findViewById(R.id.ll_button);
        llBottom = findViewById(R.id.ll_bottom);
        tvBulanan = findViewById(R.id.tv_bulanan);
        ll2 = findViewById(R.id.ll2);
        cvBulanan = findViewById(R.id.cv_bulanan);
        tv3bulan = findViewById(R.id.tv_3bulan);
        ll1 = findViewById(R.id.ll1);
        cv3bulan = findViewById(R.id.cv_3bulan);
        tVTahunan = findViewById(R.id.tV_tahunan);
        cvTahunan = findViewById(R.id.cv_tahunan);

        llUpgrade = findViewById(R.id.ll_upgrade);
    }

    @Override
    public void terimaData() {
        // Each price view starts as "?" before it is handed to BillingMethod below.
        tv3bulan.setText("?");
        tVTahunan.setText("?");
        tvBulanan.setText("?");

        billingMethod = new BillingMethod(this,tvBulanan,tv3bulan,tVTahunan);
        billingMethod.checkBilling();
        billingCheck = new BillingCheck(this);
        billingCheck.checkBilling();

        // One animation is shared by all three plan cards. It plays the scale once forward and
        // once reversed, each pass 100 ms, so about 200 ms per tap.
        btnAnim = AnimationUtils.loadAnimation(this , R.anim.button_scale);
        btnAnim.setRepeatCount(1);
        btnAnim.setRepeatMode(Animation.REVERSE);
        btnAnim.setDuration(100);
        // The layout is chosen once, from isPro right after checkBilling. Non-pro users see the
        // plans and tv2 to tv4. Pro users see the button row and tv1 with the already-pro message.
        if(!billingCheck.isPro()){
            llUpgrade.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.GONE);
        }else{
            llUpgrade.setVisibility(View.GONE);
            llButton.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);
            tv1.setText(R.string.sudah_menggunakan_versi_pro);
        }
    }

    @Override
    public void klik() {
        // Opens the store's developer page through an ACTION_VIEW intent handled by whichever app
        // claims the link.
        btnLainnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Each plan card plays the press animation and then starts the purchase flow with its own
        // period key.
        cvBulanan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvBulanan.startAnimation(btnAnim);
                billingMethod.klikUpgrade(VersionActivity.this, "bulanan");
            }
        });
        cv3bulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cv3bulan.startAnimation(btnAnim);
                billingMethod.klikUpgrade(VersionActivity.this, "tigabulan");
            }
        });
        cvTahunan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvTahunan.startAnimation(btnAnim);
                billingMethod.klikUpgrade(VersionActivity.this, "tahunan");
            }
        });
        btnLangganan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the store's subscription management page through an ACTION_VIEW intent.
                Uri uri = Uri.parse("http://play.google.com/store/account/subscriptions");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Toggles the plan panel between visible and gone, so users who start with it hidden, the
        // pro case, can still show the plans.
        btnPaket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llUpgrade.getVisibility() == View.GONE) {
                    llUpgrade.setVisibility(View.VISIBLE);
                } else {
                    llUpgrade.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the about screen: the loaded ad goes to initInterstisial, then the activity
        // finishes without the superclass back handling.
        billingCheck.initInterstisial(mInterstitialAd);
        finish();
    }
}
