/*
 * Lets the user send a support message by email. onCreate sets up the interstitial and billing,
 * then binds views, shows a native ad to non-pro users and wires the three buttons. The send
 * button builds a plain-text ACTION_SEND intent with the app name as subject and the typed text as
 * body. It shows the intent through a chooser and closes this screen, or shows a snackbar if no
 * app can take it.
 */
package com.fenremex.chartgraph;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.utils.NativeAdsBuat;
import com.fenremex.chartgraph.utils.SnackBarTampil;

public class HubungiActivity extends BaseActivity {
    private EditText etmessageemailct;

    private Button btnsimpanlaman, btnupgrade;
    private ImageView ivback;
    private FrameLayout flAds;

    //billing
    private BillingCheck billingCheck;

    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hubungi);
        Toolbar toolbar = findViewById(R.id.toolbar);

        //admob
        MobileAds.initialize(this, getResources().getString(R.string.id_app_admob));

        //interstisial admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Must be ready before terimaData, which checks isPro.
        billingCheck = new BillingCheck(this);
        billingCheck.checkBilling();

        initials();
        terimaData();
        klik();

    }

    @Override
    public void initials() {
        //initialization
        btnupgrade = findViewById(R.id.btn_upgrade);
        btnsimpanlaman = findViewById(R.id.btn_sendemailct);
        etmessageemailct = findViewById(R.id.et_messageemailct);
        ivback = findViewById(R.id.iv_back);
        flAds = findViewById(R.id.fl_adplaceholder);
    }

    @Override
    public void terimaData() {
        if (!billingCheck.isPro()) {

            //admob native
            new NativeAdsBuat(this, flAds).refreshAd();
        }

    }

    @Override
    public void klik() {
//        event

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HubungiActivity.this, VersionActivity.class));
            }
        });

        // btnsimpanlaman is the send button, bound to btn_sendemailct.
        btnsimpanlaman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject is the app name. The body is whatever was typed and may be empty,
                // since nothing checks it.
                String subjectemailct = getResources().getString(R.string.app_name);
                String bodyemailct = etmessageemailct.getText().toString();
                Log.i("Send email", "");

                String[] TOct={"support@chartapp.example"};
                // CC carries one empty string rather than no entry.
                String[] CCct = {""};
                Intent emailct = new Intent(Intent.ACTION_SEND);

                emailct.setData(Uri.parse("mailto:"));
                // setType clears the mailto data set just before, so the intent carries only the
                // text/plain type and the extras.
                emailct.setType("text/plain");
                emailct.putExtra(Intent.EXTRA_EMAIL, TOct);
                emailct.putExtra(Intent.EXTRA_CC, CCct);
                emailct.putExtra(Intent.EXTRA_SUBJECT, subjectemailct);
                emailct.putExtra(Intent.EXTRA_TEXT, bodyemailct);
                try {
                    // The chooser lets the user pick the mail app, and finish then closes this
                    // form as soon as the chooser has started.
                    startActivity(Intent.createChooser(emailct, getResources().getString(R.string.send_email)));
                    finish();
                    Log.i("Finished Sending Email", "");
                } catch (ActivityNotFoundException ex) {
                    new SnackBarTampil().tampil(v,
                            getResources().getString(R.string.nothing_email_apps_installed),
                            getResources().getColor(R.color.red),
                            getResources().getColor(R.color.icons));
                }
                //interstisial admob
                billingCheck.initInterstisial(mInterstitialAd);
            }
        });
    }
}
