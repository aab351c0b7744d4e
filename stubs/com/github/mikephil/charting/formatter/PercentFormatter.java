// Stand-in for MPAndroidChart (not served here): only the members this app calls; marks a pie's values as percentages and keeps the chart it was made for.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

public class PercentFormatter extends ValueFormatter {
    private PieChart mPieChart;

    public PercentFormatter(PieChart pieChart) {
        mPieChart = pieChart;
    }
}
