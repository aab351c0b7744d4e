package com.fenremex.chartgraph.service;

import android.content.Context;

import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * The rows of chart id as one set of horizontal bars: the same data as RefreshListBarBasic.
 */
public class RefreshListBarHorizontal extends RefreshListBarBasic {
    public RefreshListBarHorizontal(Context context, HorizontalBarChart chart, int id) {
        super(context, chart, id);
    }
}
