// Stand-in for MPAndroidChart (not served here): only the members this app calls; the app only hides this view, so it holds no candle data type of its own.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;

public class CandleStickChart extends BarLineChartBase<ChartData<?>> {
    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
