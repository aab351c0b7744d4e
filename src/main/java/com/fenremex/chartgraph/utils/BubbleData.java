/*
 * Fills a bubble chart preview from the ContohNilai samples. There is one set per series, coloured
 * by its index, with x as the position.
 */
package com.fenremex.chartgraph.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * Preview of a bubble chart: one coloured set per sample series, each value also giving its
 * bubble's size.
 */
public class BubbleData {
    public BubbleData(Context context, BubbleChart chart) {
        ArrayList<IBubbleDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < ContohNilai.SERI.length; i++) {
            ArrayList<BubbleEntry> values = new ArrayList<>();
            for (int j = 0; j < ContohNilai.SERI[i].length; j++) {
                // The value is passed as both y and size, so a larger value sits higher and draws
                // bigger. For series A at position 3 this gives x 3, y 9, size 9.
                values.add(new BubbleEntry(j, ContohNilai.SERI[i][j], ContohNilai.SERI[i][j]));
            }
            BubbleDataSet set = new BubbleDataSet(values, ContohNilai.NAMA[i]);
            set.setColor(ColorTemplate.COLORFUL_COLORS[i]);
            dataSets.add(set);
        }
        chart.getDescription().setEnabled(false);
        // Fully qualified because this class's own name hides the library's BubbleData.
        chart.setData(new com.github.mikephil.charting.data.BubbleData(dataSets));
    }
}
