// Stand-in for MPAndroidChart (not served here): only the members this app calls; the type ChartData.setValueFormatter keeps (no value text is drawn here).
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
}
