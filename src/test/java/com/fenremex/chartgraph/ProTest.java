/*
 * Drives the settings rows and the upgrade screen against the BillingClient in this document,
 * which connects at once, returns only purchases added with addTestPurchase and returns no plan
 * details. Whether a test starts as pro depends on whether addTestPurchase runs before the main
 * screen opens. Ad requests and billing queries are read back from Robolectric's log under the
 * tags "Ads" and "BillingClient". Intents are checked in the order they were started, since each
 * read takes the next one off the queue.
 */
package com.fenremex.chartgraph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The upgrade screen, the ads of non-pro and pro users, and the contact, rate, share and about rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProTest extends AplikasiTest {

    /**
     * jalankan runs before the fragment is looked up; the view returned belongs to the fragment
     * now in fl_main.
     */
    private View setelan(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.mi_setting);
        jalankan();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
    }

    /** Taps the settings row and opens the screen it starts. */
    private <T extends Activity> T buka(MainActivity main, int row, Class<T> kelas) {
        // The row is clicked in the settings view, so every call first switches to the settings
        // tab.
        klik(setelan(main), row);
        return bukaBerikut(main, kelas);
    }

    /** The lines logged under the tag since the last call. */
    private List<String> log(String tag) {
        List<String> pesan = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            pesan.add(item.msg);
        }
        // Clearing the log means the next call sees only lines logged after this one, so calling
        // it and ignoring the result drops old lines.
        ShadowLog.clear();
        return pesan;
    }

    private String teks(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int tampil(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** The banner request, whatever unit id the layout gives it. */
    private boolean adaBanner(List<String> iklan) {
        // The trailing space matches any banner line regardless of its unit id, searched in the
        // list's joined text.
        return iklan.toString().contains("banner ");
    }

    private void lihat(Activity a, String url) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row check two
        // different starts.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private void membukaUpgrade(Activity a) {
        klik(a.getWindow().getDecorView(), R.id.btn_upgrade);
        // The button must start VersionActivity and nothing else first.
        assertEquals(VersionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeScreenOffersThePlansToNonPro() {
        MainActivity main = bukaMain();
        VersionActivity versi = buka(main, R.id.tv_langganan, VersionActivity.class);
        // A user who is not pro sees ll_upgrade and tv_2, while tv_1 and ll_button stay hidden.
        assertEquals(View.VISIBLE, tampil(versi, R.id.ll_upgrade));
        assertEquals(View.VISIBLE, tampil(versi, R.id.tv_2));
        assertEquals(View.GONE, tampil(versi, R.id.tv_1));
        assertEquals(View.GONE, tampil(versi, R.id.ll_button));

        // The three arrays line up by index: plan i is sold on card i and priced in text view i.
        String[] plan = {"bulanan", "tigabulan", "tahunan"};
        int[] kartu = {R.id.cv_bulanan, R.id.cv_3bulan, R.id.cv_tahunan};
        int[] harga = {R.id.tv_bulanan, R.id.tv_3bulan, R.id.tV_tahunan};
        for (int i = 0; i < 3; i++) {
            // No plan details ever arrive, so each price keeps its "?" placeholder.
            assertEquals("?", teks(versi, harga[i]));
            // Clears earlier billing lines so get(0) below is this click's query.
            log("BillingClient");
            klik(versi.getWindow().getDecorView(), kartu[i]);
            // Each card asks for one subscription plan only.
            assertEquals("querySkuDetailsAsync subs [" + plan[i] + "]", log("BillingClient").get(0));
            // With an empty details list the screen shows an_error instead of starting a purchase
            // flow.
            assertEquals(versi.getString(R.string.an_error), ShadowToast.getTextOfLatestToast());
        }
        // A purchase that completes makes the user pro.
        BillingClient.addTestPurchase("tahunan");
        assertTrue(new BillingCheck(versi).isPro());

        // The contact, delete-data and add-chart screens each carry btn_upgrade leading to
        // VersionActivity.
        membukaUpgrade(buka(main, R.id.tv_contact, HubungiActivity.class));
        membukaUpgrade(buka(main, R.id.tv_hapusdata, HapusdataActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.mi_home);
        jalankan();
        // fab_add on the home tab opens the add-chart screen.
        klik(main.getWindow().getDecorView(), R.id.fab_add);
        membukaUpgrade(bukaBerikut(main, TambahChartActivity.class));
    }

    @Test
    public void upgradeScreenShowsProTheButtons() {
        // Adding the purchase before anything opens means every billing check on these screens
        // sees a pro user.
        BillingClient.addTestPurchase("bulanan");
        VersionActivity versi = buka(bukaMain(), R.id.tv_langganan, VersionActivity.class);
        View root = versi.getWindow().getDecorView();
        // For a pro user the layout flips: tv_1 and ll_button show, tv_2 and ll_upgrade hide.
        assertEquals(View.VISIBLE, tampil(versi, R.id.tv_1));
        assertEquals(versi.getString(R.string.sudah_menggunakan_versi_pro), teks(versi, R.id.tv_1));
        assertEquals(View.VISIBLE, tampil(versi, R.id.ll_button));
        assertEquals(View.GONE, tampil(versi, R.id.tv_2));
        assertEquals(View.GONE, tampil(versi, R.id.ll_upgrade));

        // btn_paket toggles ll_upgrade, so two taps bring it back to hidden.
        klik(root, R.id.btn_paket);
        assertEquals(View.VISIBLE, tampil(versi, R.id.ll_upgrade));
        klik(root, R.id.btn_paket);
        assertEquals(View.GONE, tampil(versi, R.id.ll_upgrade));

        // Each button starts an ACTION_VIEW for a store page, checked in click order.
        klik(root, R.id.btn_langganan);
        lihat(versi, "http://play.google.com/store/account/subscriptions");
        klik(root, R.id.btn_lainnya);
        lihat(versi, "https://play.google.com/store/apps/dev?id=1234567890123456789");
    }

    @Test
    public void nonProScreensAskForTheirAds() {
        // Earlier log lines are dropped so only ad requests from this test are read.
        ShadowLog.clear();
        MainActivity main = bukaMain();
        // Ad log lines are the ad kind followed by the unit id from string resources.
        String interstitial = "interstitial " + main.getString(R.string.interstitial_admob);
        String nativ = "native " + main.getString(R.string.native_admob);
        assertTrue(adaBanner(log("Ads")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        // Opening the settings tab requests an interstitial.
        setelan(main);
        assertTrue(log("Ads").contains(interstitial));
        buka(main, R.id.tv_contact, HubungiActivity.class);
        List<String> kontak = log("Ads");
        assertTrue(kontak.contains(interstitial));
        assertTrue(kontak.contains(nativ));
    }

    @Test
    public void proScreensHideTheirAds() {
        BillingClient.addTestPurchase("bulanan");
        ShadowLog.clear();
        MainActivity main = bukaMain();
        // For a pro user no banner is requested and adView is hidden.
        assertFalse(adaBanner(log("Ads")));
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        buka(main, R.id.tv_contact, HubungiActivity.class);
        // The contact screen skips its native ad request for a pro user.
        assertFalse(log("Ads").contains("native " + main.getString(R.string.native_admob)));
    }

    @Test
    public void contactSendsTheMessageThroughAChooser() {
        MainActivity main = bukaMain();
        HubungiActivity hubungi = buka(main, R.id.tv_contact, HubungiActivity.class);
        isi(hubungi.getWindow().getDecorView(), R.id.et_messageemailct, "Halo");
        klik(hubungi.getWindow().getDecorView(), R.id.btn_sendemailct);
        Intent chooser = shadowOf(hubungi).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(hubungi.getString(R.string.send_email), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent as EXTRA_INTENT, so its fields are checked on the
        // inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"support@chartapp.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(hubungi.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Halo", email.getStringExtra(Intent.EXTRA_TEXT));
        // The contact screen closes once the message is handed to the chooser.
        assertTrue(hubungi.isFinishing());

        hubungi = buka(main, R.id.tv_contact, HubungiActivity.class);
        // With checkActivities on, startActivity fails when no activity can take the intent. The
        // screen then shows nothing_email_apps_installed and stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        klik(hubungi.getWindow().getDecorView(), R.id.btn_sendemailct);
        assertTrue(adaTeks(hubungi.getWindow().getDecorView(), hubungi.getString(R.string.nothing_email_apps_installed)));
        assertFalse(hubungi.isFinishing());
    }

    @Test
    public void rateAndShareStartTheirIntents() {
        MainActivity main = bukaMain();
        View setelan = setelan(main);
        // The store link is built from the package name, and rate and share both use it.
        String toko = "https://play.google.com/store/apps/details?id=com.fenremex.chartgraph";
        klik(setelan, R.id.tv_rating);
        lihat(main, toko);

        // Share goes through a chooser titled share_app with a plain-text ACTION_SEND inside.
        klik(setelan, R.id.tv_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.share_app), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.app_link), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(toko, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsTheVersionAndBackClosesIt() {
        TentangActivity tentang = buka(bukaMain(), R.id.tv_tentang, TentangActivity.class);
        // The about screen shows the app's version name, expected to be "1.0".
        assertEquals("1.0", teks(tentang, R.id.tv_version));
        // A single back press closes the about screen.
        tentang.onBackPressed();
        assertTrue(tentang.isFinishing());
    }
}
