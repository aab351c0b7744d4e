package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

/**
 * Preview of a basic bar chart: one set of sample bars.
 */
public class BarBasicData {
    public BarBasicData(Context context, BarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setData(new BarData(new BarDataSet(ContohNilai.batang(0), ContohNilai.NAMA[0])));
    }
}
