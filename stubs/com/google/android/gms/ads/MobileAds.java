// Stand-in for Google Mobile Ads SDK, old API (not served here): only the members this app calls; ads are not served here, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
