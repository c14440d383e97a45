// Stand-in for Facebook Audience Network's AdSettings (the ad service is not rebuilt here).
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
