// Stand-in for MPAndroidChart (not served here): only the members this app calls; keeps an axis's range, grid, line and limit-line settings as plain fields.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores axis settings in fields; only the minimum is read back.
 */
public class AxisBase extends ComponentBase {
    protected List<LimitLine> mLimitLines = new ArrayList<>();
    protected DashPathEffect mGridDashPathEffect;
    protected boolean mDrawLimitLinesBehindData;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected float mAxisMaximum;
    protected float mAxisMinimum;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        // Stays 0 until setAxisMinimum is called, unlike MPAndroidChart, which derives it from the
        // data.
        return mAxisMinimum;
    }
}
