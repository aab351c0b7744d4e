/*
 * Fills a bar chart preview with three stacked bars, one per sample series, at x 0 to 2.
 */
package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * Preview of stacked bars by series: bar i stacks all values of sample series i.
 */
public class Stacked1Data {
    public Stacked1Data(Context context, BarChart chart) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < ContohNilai.SERI.length; i++) {
            // The whole series array becomes the stack, so bar 0 has segments 4, 7, 5, 9, 6
            // totalling 31. The series name is stored as the entry's data.
            values.add(new BarEntry(i, ContohNilai.SERI[i], ContohNilai.NAMA[i]));
        }
        BarDataSet set = new BarDataSet(values, "");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        chart.getDescription().setEnabled(false);
        chart.setData(new BarData(set));
    }
}
