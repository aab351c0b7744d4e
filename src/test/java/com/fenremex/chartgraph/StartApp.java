/*
 * Keeps AsyncTask work in a paused executor so the home screen's background loading runs at a
 * chosen point. Afterwards the main looper is idled so the results reach the views before anything
 * is read. Each text line goes to standard output prefixed "HOME: ", and each picture path is
 * prefixed "PICTURE: ".
 */
package com.fenremex.chartgraph;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * The app's start on its Robolectric host (README: the start command). It opens the splash screen, taps its
 * button, opens the home screen from the intent that the button started, prints the home screen's texts and
 * writes target/start-splash.png and target/start-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        PausedExecutorService executor = new PausedExecutorService();
        // From here on, AsyncTasks queue in the executor until runAll, instead of running on their
        // own.
        ShadowPausedAsyncTask.overrideExecutor(executor);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets posted work on the splash finish before it is drawn.
        shadowOf(getMainLooper()).idle();
        simpanGambar(splash, "target/start-splash.png");
        splash.findViewById(R.id.btn_mulai).performClick();

        // The home screen is built from the intent that btn_mulai started, not from a fresh one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Background tasks run first, then idling delivers their results on the main thread;
        // reversing the order would print the screen before loading.
        executor.runAll();
        shadowOf(getMainLooper()).idle();
        cetakTeks(main.getWindow().getDecorView());
        simpanGambar(main, "target/start-home.png");
    }

    private void cetakTeks(View view) {
        // A hidden view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("HOME: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cetakTeks(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void simpanGambar(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At w360dp-h640dp-xhdpi the decor view is 720 by 1280 pixels. createBitmap throws if
        // either size is 0, which happens when the view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist; try-with-resources
        // closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PICTURE: " + path);
    }
}
