// Stand-in for MPAndroidChart (not served here): only the members this app calls; the type of the chart handed to an IFillFormatter (the app calls nothing on it).
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
