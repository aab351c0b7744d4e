package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Preview of a basic line chart: one line of sample values.
 */
public class LineBasicData {
    public LineBasicData(Context context, LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setData(new LineData(new LineDataSet(ContohNilai.garis(0), ContohNilai.NAMA[0])));
    }
}
