// Stand-in for MPAndroidChart (not served here): only the members this app calls; gives the device's API level.
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
