/*
 * Settings screen whose rows open other activities, open or share the app's store page, and start
 * cloud backup, restore or download. onCreateView first initialises Mobile Ads and loads an
 * interstitial ad, then runs initials, terimaData and klik in order, so the views exist before
 * listeners are set. terimaData sets up Firebase auth, starts a BillingCheck and prepares a button
 * animation. Cloud download and restore both gate on the same two checks in the same order:
 * without a signed-in user they open AkunActivity, and for a signed-in user without pro they open
 * VersionActivity. Only a signed-in pro user reaches StorageFirebase.
 */
package com.fenremex.chartgraph.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.fenremex.chartgraph.AkunActivity;
import com.fenremex.chartgraph.BackupActivity;
import com.fenremex.chartgraph.BackupCloudActivity;
import com.fenremex.chartgraph.HapusdataActivity;
import com.fenremex.chartgraph.HubungiActivity;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.RestoreActivity;
import com.fenremex.chartgraph.TentangActivity;
import com.fenremex.chartgraph.VersionActivity;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.utils.StorageFirebase;

public class SettingFragment extends BaseFragment {
    private TextView tvLangganan;
    private TextView tvAccount;
    private TextView tvBackupCloud;
    private TextView tvRestoreCloud;
    private TextView tvDownload;

    private TextView tvBackup;
    private TextView tvRestore;
    private TextView tvHapusdata;

    private TextView tvContact;
    private TextView tvRating;
    private TextView tvShare;
    private TextView tvTentang;

    private ScrollView scvHomefrag;
    private LinearLayout llPengaturan;
    private Animation btnAnim;

    /**
     * Interstitial ad requested in onCreateView with the ad unit id from string resources.
     */
    private InterstitialAd mInterstitialAd;

    private FirebaseAuth mAuth;
    private FirebaseUser firebaseUser;

    /**
     * Created in terimaData; isPro is read from it each time a gated cloud row is tapped.
     */
    private BillingCheck billingCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_setting, container, false);

        // The app id and ad unit id come from string resources, so changing them needs no code
        // change here.
        MobileAds.initialize(getActivity(),getResources().getString(R.string.id_app_admob));
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        initials(view);
        terimaData();
        klik();

        return view;
    }

    @Override
    public void initials(View view) {
        tvLangganan=view.findViewById(R.id.tv_langganan);
        tvAccount=view.findViewById(R.id.tv_account);

        tvBackupCloud=view.findViewById(R.id.tv_backup_cloud);
        tvRestoreCloud=view.findViewById(R.id.tv_restore_cloud);
        tvDownload=view.findViewById(R.id.tv_download);

        tvBackup=view.findViewById(R.id.tv_backup);
        tvRestore=view.findViewById(R.id.tv_restore);
        tvHapusdata=view.findViewById(R.id.tv_hapusdata);

        tvContact=view.findViewById(R.id.tv_contact);
        tvRating=view.findViewById(R.id.tv_rating);
        tvShare=view.findViewById(R.id.tv_share);
        tvTentang=view.findViewById(R.id.tv_tentang);

        scvHomefrag=view.findViewById(R.id.scv_homefrag);
        llPengaturan=view.findViewById(R.id.ll_pengaturan);
    }

    @Override
    public void terimaData() {
        // FirebaseApp is initialised before FirebaseAuth.getInstance is called. The cloud rows
        // read the current user again when tapped, so a sign-in made later in AkunActivity counts.
        FirebaseApp.initializeApp(getActivity());
        mAuth=FirebaseAuth.getInstance();
        firebaseUser=mAuth.getCurrentUser();

        billingCheck=new BillingCheck(getActivity());
        // Only starts the check; its result is consulted later through isPro when download or
        // restore is tapped.
        billingCheck.checkBilling();

        btnAnim= AnimationUtils.loadAnimation(getActivity(),R.anim.button_scale);
        // One repeat in REVERSE mode plays the scale forward and then back, each pass lasting 100
        // ms, for 200 ms in all.
        btnAnim.setRepeatCount(1);
        btnAnim.setRepeatMode(Animation.REVERSE);
        btnAnim.setDuration(100);
    }

    @Override
    public void klik() {
        tvLangganan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),VersionActivity.class);
                startActivity(intent);
            }
        });

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), HubungiActivity.class);
                startActivity(intent);
            }
        });

        tvRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's store page with ACTION_VIEW, leaving the system to choose the
                // app that handles the link.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.fenremex.chartgraph");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_link));
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.fenremex.chartgraph");
                // createChooser shows a picker titled with share_app each time, rather than
                // letting a default app be used silently.
                startActivity(Intent.createChooser(intent,getResources().getString(R.string.share_app)));
            }
        });

        tvTentang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), TentangActivity.class);
                startActivity(intent);
            }
        });

        tvBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), BackupActivity.class);
                startActivity(intent);
            }
        });

        tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), RestoreActivity.class);
                startActivity(intent);
            }
        });

        tvHapusdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), HapusdataActivity.class);
                startActivity(intent);
            }
        });

        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current user is read again on each tap, so a sign-in completed after this
                // screen was built takes effect.
                firebaseUser=mAuth.getCurrentUser();
                if(firebaseUser==null){
                    Intent intent=new Intent(getActivity(),AkunActivity.class);
                    startActivity(intent);
                    // The sign-in screen is opened and the toast explains why; nothing is
                    // downloaded on this tap.
                    Toast.makeText(getActivity(),getResources().getString(R.string.not_yet_login_login_first),
                            Toast.LENGTH_SHORT).show();
                }else{
                    // Pro status is checked only after sign-in passes, so a signed-out user always
                    // goes to AkunActivity first, whatever the billing state.
                    if(!billingCheck.isPro()){
                        Toast.makeText(getActivity(),getResources().getString(R.string.get_pro_version),
                                Toast.LENGTH_SHORT).show();

                        Intent intent=new Intent(getActivity(),VersionActivity.class);
                        startActivity(intent);
                    }else{
                        // Reached only with a signed-in user and pro status.
                        StorageFirebase sf=new StorageFirebase(getActivity());
                        sf.downloadCloud();
                    }
                }
            }
        });

        tvBackupCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens BackupCloudActivity directly, without the sign-in and pro checks that the
                // download and restore rows make here.
                Intent intent=new Intent(getActivity(),BackupCloudActivity.class);
                startActivity(intent);
            }
        });

        tvRestoreCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as the download row: sign-in first, then pro, then StorageFirebase.
                firebaseUser=mAuth.getCurrentUser();
                if(firebaseUser==null){
                    Intent intent=new Intent(getActivity(),AkunActivity.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(),getResources().getString(R.string.not_yet_login_login_first),
                            Toast.LENGTH_SHORT).show();
                }else{
                    if(!billingCheck.isPro()){
                        Toast.makeText(getActivity(),getResources().getString(R.string.get_pro_version),
                                Toast.LENGTH_SHORT).show();

                        Intent intent=new Intent(getActivity(),VersionActivity.class);
                        startActivity(intent);
                    }else{
                        StorageFirebase sf=new StorageFirebase(getActivity());
                        // Reached only for a signed-in pro user; the restore itself is done by
                        // StorageFirebase.
                        sf.restoreCloud();
                    }
                }
            }
        });

        tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AkunActivity, the same screen the cloud rows open when no user is signed
                // in.
                Intent intent=new Intent(getActivity(),AkunActivity.class);
                startActivity(intent);
            }
        });
    }
}
