package com.fenremex.chartgraph.utils;

import android.graphics.Color;

/**
 * Each new instance takes the next colour of a fixed palette, so series made one after another
 * get different colours. After the last colour it starts again from the first.
 */
public class WarnaPalet {
    private static final int[] PALET = {
            Color.rgb(231, 76, 60), Color.rgb(52, 152, 219), Color.rgb(46, 204, 113),
            Color.rgb(243, 156, 18), Color.rgb(155, 89, 182), Color.rgb(26, 188, 156),
            Color.rgb(52, 73, 94), Color.rgb(233, 30, 99)};
    private static int urutan = 0;
    private int warna;

    public WarnaPalet() {
        warna = PALET[urutan % PALET.length];
        urutan++;
    }

    public int getWarna() {
        return warna;
    }
}
