/*
 * Fills a bar chart preview with one bar set per sample series from ContohNilai, hiding the
 * description.
 */
package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * Preview of a multiple bar chart: one coloured set of bars per sample series.
 */
public class BarMultiData {
    public BarMultiData(Context context, BarChart chart) {
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // The same index picks the series, its name and its colour. COLORFUL_COLORS therefore
        // needs at least as many entries as SERI, which has three.
        for (int i = 0; i < ContohNilai.SERI.length; i++) {
            BarDataSet set = new BarDataSet(ContohNilai.batang(i), ContohNilai.NAMA[i]);
            set.setColor(ColorTemplate.COLORFUL_COLORS[i]);
            dataSets.add(set);
        }
        chart.getDescription().setEnabled(false);
        chart.setData(new BarData(dataSets));
    }
}
