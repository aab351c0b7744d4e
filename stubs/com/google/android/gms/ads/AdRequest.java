// Stand-in for Google Mobile Ads SDK, old API (not served here): only the members this app calls; an empty ad request.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
