package com.fenremex.chartgraph.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Native ad for a list row: the card around the frame is shown only once an ad has loaded.
 */
public class NativeAdsSedangBuat extends NativeAdsBuat {
    private CardView cardView;

    public NativeAdsSedangBuat(Activity activity, FrameLayout frameLayout, CardView cardView) {
        super(activity, frameLayout);
        this.cardView = cardView;
    }

    @Override
    protected void tampilkan(UnifiedNativeAd ad) {
        super.tampilkan(ad);
        cardView.setVisibility(View.VISIBLE);
    }
}
