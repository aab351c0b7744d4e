/*
 * Fills a pie chart preview with five slices from sample series A, labelled 1 to 5 by position and
 * coloured from the template list.
 */
package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

/**
 * Preview of a pie chart: one slice per sample value.
 */
public class PieBasicData {
    public PieBasicData(Context context, PieChart chart) {
        // The empty label puts no set name in the legend.
        PieDataSet set = new PieDataSet(ContohNilai.irisan(), "");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        chart.getDescription().setEnabled(false);
        chart.setData(new PieData(set));
    }
}
