/*
 * Hosts the main screen, swapping a home or settings fragment into fl_main from a bottom
 * navigation bar, and asks for a second back press before leaving. onCreate sets up ads, billing
 * and one Firebase analytics event, then shows the home fragment only on a fresh start.
 * refreshList repeats the home case of the navigation listener, and the static mainActivity field
 * gives outside code an instance to call it on.
 */
package com.fenremex.chartgraph;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.fragment.HomeFragment;
import com.fenremex.chartgraph.fragment.SettingFragment;

public class MainActivity extends AppCompatActivity {

    /**
     * Back presses seen in the current window, 0 or 1; it returns to 0 three seconds after the
     * first press.
     */
    private int nilai = 0;

    private BillingCheck billingCheck;

    /**
     * Set to the newest instance in each onCreate.
     */
    public static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainActivity = this;

        MobileAds.initialize(this, getResources().getString(R.string.id_app_admob));

        AdView mAdView = findViewById(R.id.adView);

        billingCheck = new BillingCheck(this);
        billingCheck.checkBilling();
        billingCheck.initBanner(mAdView);

        // Firebase is initialized before getInstance, then one SELECT_CONTENT event with fixed
        // item fields is logged per onCreate.
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Ac1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "MainActivity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        BottomNavigationView bnv = findViewById(R.id.bnv_main);
        FrameLayout fl = findViewById(R.id.fl_main);

        // Shows the home fragment on start, because the bottom navigation listener only fires on a
        // tap. A recreated activity keeps the fragment that the saved state restores.
        if (savedInstanceState == null) {
            refreshList();
        }

        // Each tap builds a new fragment and replaces whatever fl_main holds, so fragment state is
        // not kept between tabs; returning true lets the item show as selected.
        bnv.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();

                switch (id) {
                    case R.id.mi_home:
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", 1);
                        HomeFragment homeFragment = new HomeFragment();
                        homeFragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.fl_main, homeFragment, "HOME_FRAG");
                        fragmentTransaction.commit();
                        break;
                    case R.id.mi_setting:
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("id", 4);
                        SettingFragment settingFragment = new SettingFragment();
                        settingFragment.setArguments(bundle1);
                        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction1.replace(R.id.fl_main, settingFragment, "SETTING_FRAG");
                        fragmentTransaction1.commit();
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Replaces the container with a fresh HomeFragment, so its list is rebuilt from scratch.
     */
    public void refreshList() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_main, homeFragment, "HOME_FRAG");
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // For example, a press at 0 s shows the toast, a press at 2 s leaves, and a press at 4 s
        // shows the toast again because the reset ran at 3 s.
        if (nilai == 0) {
            Toast.makeText(this, R.string.once_again, Toast.LENGTH_SHORT).show();
            nilai++;

            // The Handler binds to the looper of the thread that creates it, here the main thread,
            // so the reset runs on the thread that reads nilai.
            Handler hh = new Handler();
            hh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nilai = 0;
                }
            }, 3000);
        } else {
            // Brings up the home screen as a new task, then super.onBackPressed finishes this
            // activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            super.onBackPressed();
        }
    }
}
