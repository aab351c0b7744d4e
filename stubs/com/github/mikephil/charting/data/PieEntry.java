// Stand-in for MPAndroidChart (not served here): only the members this app calls; one slice: its value (as y) and its label.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {
    private String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public PieEntry(float value, String label, Drawable icon) {
        super(0f, value, icon);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
