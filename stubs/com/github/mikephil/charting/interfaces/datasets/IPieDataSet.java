// Stand-in for MPAndroidChart (not served here): only the members this app calls; the type of a pie's slice set, with the members of IDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}
