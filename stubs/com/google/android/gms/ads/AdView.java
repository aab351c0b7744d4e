// Stand-in for Google Mobile Ads SDK, old API (not served here): only the members this app calls; an empty banner view; loadAd logs the request (tag "Ads") and nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The unit id, when the layout gives one (ads:adUnitId), for the log line.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("adUnitId".equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                adUnitId = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
            }
        }
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("Ads", "banner " + adUnitId);
    }
}
