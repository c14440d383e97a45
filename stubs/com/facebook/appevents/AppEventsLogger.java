// Stand-in for the Facebook SDK's event logger (the service is not rebuilt here): nothing is logged.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /**
     * Logs nothing, unlike the SDK.
     */
    public static void activateApp(Context context) {
    }
}
