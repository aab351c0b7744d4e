// Stand-in for MPAndroidChart (not served here): only the members this app calls; the type of a bar series, with the members of IDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
