// Stand-in for MPAndroidChart (not served here): only the members this app calls; the chart's description text, here only switched on or off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
