// Stand-in for MPAndroidChart (not served here): only the members this app calls; fixed colour lists picked for this stand-in (not the library's own values).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(200, 230, 160), Color.rgb(250, 240, 150), Color.rgb(250, 200, 150),
            Color.rgb(150, 220, 250), Color.rgb(250, 150, 160)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 60, 110), Color.rgb(250, 150, 20), Color.rgb(250, 210, 40),
            Color.rgb(100, 180, 120), Color.rgb(50, 140, 170)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 50), Color.rgb(240, 170, 10), Color.rgb(100, 160, 50),
            Color.rgb(40, 90, 170), Color.rgb(150, 60, 150)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(210, 250, 240), Color.rgb(150, 210, 220), Color.rgb(120, 170, 190),
            Color.rgb(70, 120, 140), Color.rgb(40, 80, 100)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(100, 90, 140), Color.rgb(180, 160, 130), Color.rgb(130, 170, 150),
            Color.rgb(210, 190, 170), Color.rgb(170, 110, 120)};

    /** Android's holo light blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
