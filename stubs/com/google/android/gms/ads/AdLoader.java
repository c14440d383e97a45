// Stand-in part of Google Mobile Ads (the ad service is not rebuilt here): no ad ever fills, so every
// load reports "no fill" on the main thread to the listener that is set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoader {
    static final int ERROR_CODE_NO_FILL = 3;

    AdListener listener;

    void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request and always fails.
     */
    void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
