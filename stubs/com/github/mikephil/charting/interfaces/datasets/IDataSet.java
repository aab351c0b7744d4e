// Stand-in for MPAndroidChart (not served here): only the members this app calls; what every data set gives back: its entries, label and colours.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    List<Integer> getColors();
}
