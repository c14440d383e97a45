// Stand-in for Google Mobile Ads' banner view (the ad service is not rebuilt here): an empty view whose load never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    AdLoader loader = new AdLoader();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }

    /**
     * Never fills, unlike a real banner.
     */
    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }
}
