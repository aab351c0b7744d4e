// Stand-in for MPAndroidChart (not served here): only the members this app calls; an axis with the settings of AxisBase.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
