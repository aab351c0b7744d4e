/*
 * Drives MainActivity in Robolectric for three cases. Opening with an empty database shows the
 * home fragment under its tag with the empty state visible and the progress view gone. Back must
 * be pressed twice: the first press only shows a toast, the second starts the launcher home and
 * finishes. The bottom navigation replaces the fragment in fl_main, and the chosen tab survives a
 * recreate.
 */
package com.fenremex.chartgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenremex.chartgraph.fragment.HomeFragment;
import com.fenremex.chartgraph.fragment.SettingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AplikasiTest {

    @Test
    public void splashOpensHomeWithEmptyList() {
        MainActivity main = bukaMain();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HOME_FRAG") instanceof HomeFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_progress).getVisibility());
    }

    @Test
    public void backOnceWarnsBackTwiceLeaves() {
        MainActivity main = bukaMain();
        // The first press must not finish; it leaves the once_again toast as the latest one.
        main.onBackPressed();
        assertEquals(main.getString(R.string.once_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press sends a CATEGORY_HOME intent and finishes, so leaving takes exactly two
        // presses.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void bottomNavigationSwapsFragments() {
        // The controller is kept, not only the activity, because recreate is called on it later.
        ActivityController<MainActivity> layar = Robolectric.buildActivity(MainActivity.class).setup();
        jalankan();
        MainActivity main = layar.get();
        BottomNavigationView bnv = main.findViewById(R.id.bnv_main);
        bnv.setSelectedItemId(R.id.mi_setting);
        jalankan();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof SettingFragment);

        // A rotation keeps the settings tab that the navigation shows.
        main = layar.recreate().get();
        // After recreate the old views belong to the destroyed activity, so the navigation view is
        // looked up again.
        jalankan();
        bnv = main.findViewById(R.id.bnv_main);
        assertEquals(R.id.mi_setting, bnv.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof SettingFragment);

        bnv.setSelectedItemId(R.id.mi_home);
        jalankan();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof HomeFragment);
    }
}
