/*
 * Backs up the chart database to cloud storage. onCreate loads an interstitial and sets up
 * billing, then runs the BaseActivity hooks in order: bind views, ask for write permission and
 * show a native ad to non-pro users, then wire the clicks. Pressing save needs a signed-in
 * Firebase user; without one it opens AkunActivity. With a user, it copies the database into a
 * Data folder on external storage, shows the interstitial to non-pro users if it is ready, and
 * hands that folder to StorageFirebase for upload. dbHelper is shared by terimaData and the click
 * handler.
 */
package com.fenremex.chartgraph;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.NativeAdsBuat;
import com.fenremex.chartgraph.utils.StorageFirebase;

import java.io.File;

public class BackupCloudActivity extends BaseActivity {
    /**
     * Request code sent with the write-storage permission request in terimaData.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE = 2;
    public static final int MY_PERMISSIONS_REQUEST_READ = 3;

    private DBHelper dbHelper;
    private Button btnsavelbackup;
    private ImageView ivbackup, ivback;
    private EditText etname;
    private FrameLayout flAds;

    //firebase cloud storage
    private StorageReference storageReference;
    private BillingCheck billingCheck;

    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_cloud);

        //admob
        MobileAds.initialize(this, getResources().getString(R.string.id_app_admob));

        //interstisial admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // BillingCheck must exist before terimaData and the save click, because both call isPro on
        // it.
        billingCheck = new BillingCheck(this);
        billingCheck.checkBilling();

        initials();
        terimaData();
        klik();
    }

    @Override
    public void initials() {
        //initialization
        btnsavelbackup = findViewById(R.id.btn_save_lbackup);
        ivbackup = findViewById(R.id.iv_backup);
        etname = findViewById(R.id.et_name);
        ivback = findViewById(R.id.iv_back);
        flAds = findViewById(R.id.fl_adplaceholder);
    }

    @Override
    public void terimaData() {
        dbHelper = new DBHelper(this);

        //permission write storage
        if (ContextCompat.checkSelfPermission(BackupCloudActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The permission dialog is requested only when the platform reports that no rationale
            // is due; when one is due, nothing is asked and nothing is shown here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(BackupCloudActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(BackupCloudActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE);
            }
        }

        //firebase cloud storage
        storageReference = FirebaseStorage.getInstance().getReference();


        if (!billingCheck.isPro()) {
            //admob native
            new NativeAdsBuat(this, flAds).refreshAd();
        }

    }

    @Override
    public void klik() {
        //event

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnsavelbackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //backup cloud
                StorageFirebase storageFirebase = new StorageFirebase(BackupCloudActivity.this);
                //check user login
                if ( storageFirebase.getmAuth().getCurrentUser() == null){
                    startActivity(new Intent(BackupCloudActivity.this,AkunActivity.class));
                    Toast.makeText(BackupCloudActivity.this, getResources().getString(R.string.not_yet_login_login_first), Toast.LENGTH_SHORT).show();
                }else {
                    //buka file disimpan di folder mana, jika tidak ada maka akan create folder baru
                    String pathBackup = Environment.getExternalStorageDirectory() + File.separator + "/"+ getResources().getString(R.string.app_name) +"/Data/";
                    File f = new File(pathBackup);
                    // Short-circuit: mkdirs runs only when the folder is missing, and success is
                    // false if the folder cannot be created.
                    boolean success = f.exists() || f.mkdirs();
                    if (success) {
                        //backup data dalam bentuk file database
                        String outFileName = pathBackup + "data000.db";
                        dbHelper.backup(outFileName);

                        // dbHelper is replaced with a fresh instance after the copy, and later
                        // clicks use the new one.
                        dbHelper = new DBHelper(BackupCloudActivity.this);

                        etname.setText("");

                        //jika bukan user pro maka akan menampilkan iklan interstisial
                        if (!billingCheck.isPro()) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                        }
                    } else {
                        Toast.makeText(BackupCloudActivity.this, getResources().getString(R.string.backup_failed), Toast.LENGTH_SHORT).show();
                        // Returning here skips the cloud upload when the local folder could not be
                        // made.
                        return;
                    }
                    //mulai backup cloud file db ke storage
                    storageFirebase.backupCloud(pathBackup);

                }
            }
        });
    }
}
