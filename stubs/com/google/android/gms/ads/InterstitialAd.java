// Stand-in for Google Mobile Ads' interstitial (the ad service is not rebuilt here): its load never fills, so it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdLoader loader = new AdLoader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    /**
     * Always false, unlike Google Mobile Ads, where it turns true once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
