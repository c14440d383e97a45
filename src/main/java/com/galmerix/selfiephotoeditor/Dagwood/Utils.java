package com.galmerix.selfiephotoeditor.Dagwood;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Values shared by the screens: account and ad ids, the settings server, and the pictures handed
 * from the gallery pick to the editor and from the editor to the sticker screen.
 */
public class Utils {

    // This developer account's id on the settings server; its apps fill the More Apps grid.
    public static String DAID = "1";

    // Ad unit ids and test devices: neutral placeholders, the ad stand-ins never fill.
    public static String AM_BANNER_ON_HOME = "banner-home";
    public static String AM_INTERTITIAL = "interstitial";
    public static String BG_Intertitial_KEY = "interstitial-placement";
    public static String TestDeviceID = "test-device";
    public static String TestDeviceFB = "test-device";

    // The settings server; Companion appends "amid=N". It points at stubs/ SettingServer on this machine.
    public static String SettingUrl = "http://localhost:8089/AppSetting?";

    /**
     * Static slots holding the last picture assigned. Carrera reads FinalBitmap and needs it set.
     */
    public static Bitmap bitmap;
    public static Bitmap FinalBitmap;

    /**
     * Opens the store listing of the publisher's apps.
     */
    public static void moreApps(Context context) {
        // A market: URI needs an app that handles it; without one, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Galmerix"));
        context.startActivity(intent);
    }
}
