// Stand-in for MPAndroidChart (not served here): only the members this app calls; one radar value, kept as y (its place on the web is its index in the set).
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
