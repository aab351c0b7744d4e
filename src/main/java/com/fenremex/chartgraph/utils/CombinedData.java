/*
 * Builds a combined chart preview. Sample series A is drawn as bars and series B as a black line,
 * both over x positions 0 to 4.
 */
package com.fenremex.chartgraph.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Preview of a combined chart: sample series A as bars and series B as a line over them.
 */
public class CombinedData {
    public CombinedData(Context context, CombinedChart chart) {
        LineDataSet garis = new LineDataSet(ContohNilai.garis(1), ContohNilai.NAMA[1]);
        garis.setColor(Color.BLACK);
        // The library class is named in full because this class shares its simple name. The two
        // setData overloads fill the bar slot and the line slot separately, so both layers show.
        com.github.mikephil.charting.data.CombinedData data = new com.github.mikephil.charting.data.CombinedData();
        data.setData(new BarData(new BarDataSet(ContohNilai.batang(0), ContohNilai.NAMA[0])));
        data.setData(new LineData(garis));
        chart.getDescription().setEnabled(false);
        chart.setData(data);
    }
}
