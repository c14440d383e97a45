// Stand-in for the Facebook SDK (the sign-in and ad services are not rebuilt here): initialising does nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    /**
     * Does nothing, unlike the real initialisation.
     */
    public static void sdkInitialize(Context context) {
    }
}
