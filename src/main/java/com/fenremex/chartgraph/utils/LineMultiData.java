/*
 * Fills a line chart preview with three lines, one per sample series, each labelled with its name
 * and coloured by the same index.
 */
package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * Preview of a multiple line chart: one coloured line per sample series.
 */
public class LineMultiData {
    public LineMultiData(Context context, LineChart chart) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // i picks the series, name and colour together. For i = 1, line "B" runs 2, 5, 8, 4, 7
        // over x 0 to 4.
        for (int i = 0; i < ContohNilai.SERI.length; i++) {
            LineDataSet set = new LineDataSet(ContohNilai.garis(i), ContohNilai.NAMA[i]);
            set.setColor(ColorTemplate.COLORFUL_COLORS[i]);
            dataSets.add(set);
        }
        chart.getDescription().setEnabled(false);
        chart.setData(new LineData(dataSets));
    }
}
