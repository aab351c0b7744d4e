// Stand-in for MPAndroidChart (not served here): only the members this app calls; the app's callback for where a line's fill ends (the stand-in draws no fill, so never calls it).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
