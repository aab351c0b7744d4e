package com.fenremex.chartgraph.utils;

import android.app.Activity;
import android.content.Context;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

/**
 * Preview of a half pie: the sample slices spread over the upper 180 degrees. The activity is
 * not needed for that.
 */
public class PieHalfData {
    public PieHalfData(Context context, PieChart chart, Activity activity) {
        PieDataSet set = new PieDataSet(ContohNilai.irisan(), "");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        chart.getDescription().setEnabled(false);
        chart.setMaxAngle(180f);
        chart.setRotationAngle(180f);
        chart.setData(new PieData(set));
    }
}
