/*
 * Fills a scatter chart preview with the three sample series as point sets. It reuses the line
 * points from ContohNilai.garis, so x is the position and y the value.
 */
package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * Preview of a scatter chart: one coloured set of points per sample series.
 */
public class ScatterData {
    public ScatterData(Context context, ScatterChart chart) {
        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < ContohNilai.SERI.length; i++) {
            // One index picks the points, name and colour. For i = 2, set "C" holds (0,6), (1,3),
            // (2,4), (3,5), (4,8).
            ScatterDataSet set = new ScatterDataSet(ContohNilai.garis(i), ContohNilai.NAMA[i]);
            set.setColor(ColorTemplate.COLORFUL_COLORS[i]);
            dataSets.add(set);
        }
        chart.getDescription().setEnabled(false);
        // Fully qualified because this class hides the library's ScatterData.
        chart.setData(new com.github.mikephil.charting.data.ScatterData(dataSets));
    }
}
