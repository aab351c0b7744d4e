/*
 * Loads a native ad using the ad unit id from resources and shows its headline in a frame.
 * refreshAd starts the request. The load callback keeps the ad and passes it to tampilkan, which
 * subclasses override to add their own display steps after the headline is placed.
 */
package com.fenremex.chartgraph.utils;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.fenremex.chartgraph.R;

/**
 * Requests a native ad and, when one loads, shows its headline in the given frame.
 */
public class NativeAdsBuat {
    protected Activity activity;
    protected FrameLayout frameLayout;
    private UnifiedNativeAd nativeAd;

    public NativeAdsBuat(Activity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    public void refreshAd() {
        // Each call builds a new loader. The frame changes only when an ad arrives, so when none
        // loads it keeps whatever it showed before.
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_admob))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Stored before display, so getNativeAd already returns this ad while
                        // tampilkan runs.
                        nativeAd = unifiedNativeAd;
                        tampilkan(unifiedNativeAd);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The ad loaded last, or null while none has.
     */
    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    protected void tampilkan(UnifiedNativeAd ad) {
        TextView tvJudul = new TextView(activity);
        tvJudul.setText(ad.getHeadline());
        // Clearing the frame first means only the latest headline remains when refreshAd runs more
        // than once.
        frameLayout.removeAllViews();
        frameLayout.addView(tvJudul);
    }
}
