/*
 * Fills a radar chart preview with one web per sample series, each named and coloured by its
 * index.
 */
package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * Preview of a radar chart: one coloured web per sample series.
 */
public class RadarData {
    public RadarData(Context context, RadarChart chart) {
        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < ContohNilai.SERI.length; i++) {
            ArrayList<RadarEntry> values = new ArrayList<>();
            // RadarEntry takes only the value, and its spoke is its place in the list. So each
            // series' five values fall on the same five spokes.
            for (float nilai : ContohNilai.SERI[i]) {
                values.add(new RadarEntry(nilai));
            }
            RadarDataSet set = new RadarDataSet(values, ContohNilai.NAMA[i]);
            set.setColor(ColorTemplate.COLORFUL_COLORS[i]);
            dataSets.add(set);
        }
        chart.getDescription().setEnabled(false);
        // Named in full because this class hides the library's RadarData.
        chart.setData(new com.github.mikephil.charting.data.RadarData(dataSets));
    }
}
