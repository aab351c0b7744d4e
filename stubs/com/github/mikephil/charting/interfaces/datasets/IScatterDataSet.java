// Stand-in for MPAndroidChart (not served here): only the members this app calls; the type of a scatter series, with the members of IDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends IDataSet<Entry> {
}
