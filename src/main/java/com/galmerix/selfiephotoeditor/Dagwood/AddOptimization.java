/*
 * The constructor only records a context in a static field. loadADAudiounce later builds a new
 * interstitial with that context and the BG_Intertitial_KEY placement, then starts loading.
 * Showing is chained to the load callback, so the ad appears whenever loading finishes, and load
 * errors have no effect.
 */
package com.galmerix.selfiephotoeditor.Dagwood;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads the Facebook interstitial for the screen that created it last and shows it once loaded.
 */
public class AddOptimization {
    /**
     * Context of whichever screen constructed this last; null until a constructor has run.
     */
    private static Context mContext;
    private static com.facebook.ads.InterstitialAd interstitialAd;

    public AddOptimization(Context context) {
        mContext = context;
    }

    public static void loadADAudiounce() {
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Utils.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads, with no further step needed from the caller.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous; this call returns before onAdLoaded or onError runs.
        interstitialAd.loadAd();
    }
}
