package com.fenremex.chartgraph.utils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

/**
 * Fixed sample values for the previews in the new-chart dialog: three series of five values,
 * named A, B and C. No database is read.
 */
class ContohNilai {
    static final float[][] SERI = {{4f, 7f, 5f, 9f, 6f}, {2f, 5f, 8f, 4f, 7f}, {6f, 3f, 4f, 5f, 8f}};
    static final String[] NAMA = {"A", "B", "C"};

    /** Points of series i, x being the position. */
    static ArrayList<Entry> garis(int i) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int j = 0; j < SERI[i].length; j++) {
            values.add(new Entry(j, SERI[i][j]));
        }
        return values;
    }

    /** Bars of series i, x being the position. */
    static ArrayList<BarEntry> batang(int i) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int j = 0; j < SERI[i].length; j++) {
            values.add(new BarEntry(j, SERI[i][j]));
        }
        return values;
    }

    /** One slice per value of series 0, labelled by position. */
    static ArrayList<PieEntry> irisan() {
        ArrayList<PieEntry> values = new ArrayList<>();
        for (int j = 0; j < SERI[0].length; j++) {
            values.add(new PieEntry(SERI[0][j], String.valueOf(j + 1)));
        }
        return values;
    }
}
