/*
 * Saves a copy of the app database to a file named by the user, in a Data folder under the app's
 * name on external storage. `terimaData` creates the database helper, asks for write permission
 * when it is not granted, and loads a native ad for non-pro users. The save button builds the
 * folder path, creates the folder if needed, then calls `dbHelper.backup` with the folder plus the
 * entered name and ".db". When the folder cannot be created a failure toast is shown and nothing
 * is written.
 */
package com.fenremex.chartgraph;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.NativeAdsBuat;

import java.io.File;

public class BackupActivity extends BaseActivity {

    /**
     * Ad object taken from `NativeAdsBuat` right after its refresh is started.
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Database helper; a new instance replaces it after every backup.
     */
    private DBHelper dbHelper;
    private Button btnsavelbackup;
    private ImageView ivbackup, ivback;
    private EditText etname;
    private FrameLayout flAds;

    private InterstitialAd mInterstitialAd;
    private BillingCheck billingCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        Toolbar toolbar = findViewById(R.id.toolbar);

        MobileAds.initialize(this, getResources().getString(R.string.id_app_admob));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        billingCheck = new BillingCheck(this);
        billingCheck.checkBilling();

        initials();
        terimaData();
        klik();
    }

    @Override
    public void initials() {
        btnsavelbackup = findViewById(R.id.btn_save);
        ivbackup = findViewById(R.id.iv_backup);
        etname = findViewById(R.id.et_name);
        ivback = findViewById(R.id.iv_back);
        flAds = findViewById(R.id.fl_adplaceholder);
    }

    @Override
    public void terimaData() {
        dbHelper = new DBHelper(this);

        // The permission is requested with code `MY_PERMISSIONS_REQUEST_WRITE` (2) only when no
        // rationale should be shown; otherwise no request is made.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // No explanation is shown; the permission is not requested here.

            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE
                );

                // MY_PERMISSIONS_REQUEST_WRITE is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            }
        }

        if (!billingCheck.isPro()) {
            NativeAdsBuat ads = new NativeAdsBuat(this, flAds);
            ads.refreshAd();
            nativeAd = ads.getNativeAd();
        }
    }

    @Override
    public void klik() {
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        btnsavelbackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder is the external storage root, then a folder named after the app, then
                // Data.
                String path = Environment.getExternalStorageDirectory() + File.separator + "/" + getResources().getString(R.string.app_name) + "/Data/"; //file location
                File file = new File(path);
                // `exists` starts true so an existing folder skips `mkdirs`; otherwise the result
                // of `mkdirs` decides whether the save goes ahead.
                boolean exists = true;
                if (!file.exists()) {
                    exists = file.mkdirs();
                }

                if (exists) {
                    String name = etname.getText().toString();

                    if (name.isEmpty()) {
                        etname.setError(getResources().getString(R.string.cannot_empty));
                    } else {
                        // Example: the name "march" gives a path ending in "/Data/march.db".
                        path += name + ".db";
                        dbHelper.backup(path);
                        // A fresh helper is built after each backup, so later saves use a new
                        // instance.
                        dbHelper = new DBHelper(BackupActivity.this);

                        etname.setText("");
                        Toast.makeText(BackupActivity.this, getResources().getString(R.string.backup_finished), Toast.LENGTH_SHORT).show();
                    }

                    // The interstitial is passed on whenever the folder exists, even when the name
                    // was empty, but not when folder creation failed.
                    billingCheck.initInterstisial(mInterstitialAd);
                } else {
                    Toast.makeText(BackupActivity.this, getResources().getString(R.string.backup_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Permission request codes; only the write code is used in this class.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE = 2;
    public static final int MY_PERMISSIONS_REQUEST_READ = 3;
}
