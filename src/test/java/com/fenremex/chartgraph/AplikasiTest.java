package com.fenremex.chartgraph;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Shared steps of the tests: the app's loaders run on a paused executor that jalankan() drains, and the screens
 * are opened in the order the app opens them.
 */
public abstract class AplikasiTest {
    protected PausedExecutorService executor;

    @Before
    public void siapkan() {
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        BillingClient.resetTestPurchases();
    }

    /** Runs the loaders and the main looper until neither has work left. */
    protected void jalankan() {
        do {
            shadowOf(getMainLooper()).idle();
        } while (executor.runAll() > 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Splash screen, its button, then the home screen from the intent it started. */
    protected MainActivity bukaMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btn_mulai).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        jalankan();
        return main;
    }

    /** Opens the activity that the given screen started last. */
    protected <T extends Activity> T bukaBerikut(Activity dari, Class<T> kelas) {
        Intent intent = shadowOf(dari).getNextStartedActivity();
        org.junit.Assert.assertEquals(kelas.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(kelas, intent).setup().get();
        jalankan();
        return activity;
    }

    /** Lays the view out on a 720 x 1280 screen, as a frame would, and lets its lists load and bind. */
    protected void susun(View view) {
        for (int i = 0; i < 3; i++) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 1280);
            jalankan();
        }
    }

    protected void klik(View root, int id) {
        root.findViewById(id).performClick();
        jalankan();
    }

    /** Whether a shown text under view, such as a snackbar's, reads teks. */
    protected boolean adaTeks(View view, String teks) {
        if (view instanceof TextView && teks.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (adaTeks(((ViewGroup) view).getChildAt(i), teks)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void isi(View root, int id, String teks) {
        ((EditText) root.findViewById(id)).setText(teks);
    }
}
