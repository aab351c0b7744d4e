package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

/**
 * Preview of a horizontal bar chart: one set of sample bars.
 */
public class HorizontalData {
    public HorizontalData(Context context, HorizontalBarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setData(new BarData(new BarDataSet(ContohNilai.batang(0), ContohNilai.NAMA[0])));
    }
}
