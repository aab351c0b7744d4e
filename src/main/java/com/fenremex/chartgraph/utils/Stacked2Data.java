/*
 * Fills a bar chart preview with five stacked bars, one per position. Each bar stacks that
 * position's value from every sample series.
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
 * Preview of stacked bars by position: bar j stacks the j-th value of every sample series.
 */
public class Stacked2Data {
    public Stacked2Data(Context context, BarChart chart) {
        ArrayList<BarEntry> values = new ArrayList<>();
        // The bar count comes from series 0, so every series must have at least as many values as
        // it does. Here each series has five.
        for (int j = 0; j < ContohNilai.SERI[0].length; j++) {
            float[] tumpuk = new float[ContohNilai.SERI.length];
            for (int i = 0; i < tumpuk.length; i++) {
                // Transposes the sample table. For j = 1 the stack is 7, 5, 3 from series A, B and
                // C, totalling 15.
                tumpuk[i] = ContohNilai.SERI[i][j];
            }
            values.add(new BarEntry(j, tumpuk));
        }
        BarDataSet set = new BarDataSet(values, "");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        chart.getDescription().setEnabled(false);
        chart.setData(new BarData(set));
    }
}
