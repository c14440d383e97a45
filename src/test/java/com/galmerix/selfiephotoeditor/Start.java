/*
 * Runs the manifest launcher under Robolectric against the local settings server and drives the
 * sync service it asks for until it stops itself. Then it renders the home screen to a PNG and
 * prints how many rows sync stored. The server starts first and stops in the finally block, so its
 * port is freed even when setup or sync throws.
 */
package com.galmerix.selfiephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.galmerix.selfiephotoeditor.Apollo.Baikal;
import com.galmerix.selfiephotoeditor.Astro.DatabaseAdapter;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

import settingserver.SettingServer;

/**
 * Starts the app under Robolectric, its host here (README: mvn test -Dtest=Start -Dredirect.output=false):
 * the settings server replacement at Utils.SettingUrl, the launcher from the manifest, and the
 * service it asks for, run until it stops itself. Writes target/home.png and prints the synced rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The port is read from Utils.SettingUrl so the app's requests reach this server
        // unchanged; it must be listening before the activity starts the service.
        HttpServer server = SettingServer.start(Uri.parse(Utils.SettingUrl).getPort());
        try {
            Baikal activity = Robolectric.buildActivity(Baikal.class).setup().get();
            // Robolectric only records startService calls, so the recorded intent is read first
            // and SyncTest.sync() then builds and runs the service itself; if no service was
            // started, this throws a NullPointerException.
            System.out.println("Service started: " + shadowOf(activity).getNextStartedService().getComponent().getClassName()
                    + ", stopped itself: " + SyncTest.sync());
            // Runs the main-thread work queued during sync so the screen shows it before being
            // drawn.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            // The qualifiers give a 360x640 dp screen at xhdpi, 2 px per dp, so the bitmap is at
            // most 720x1280 px.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream("target/home.png");
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            DatabaseAdapter databaseAdapter = new DatabaseAdapter(activity);
            System.out.println("Home screen: target/home.png; AppMaster rows: " + databaseAdapter.getNoOfRecord("AppMaster")
                    + ", TodayTrandingMaster rows: " + databaseAdapter.getNoOfRecord("TodayTrandingMaster"));
        } finally {
            server.stop(0);
        }
    }
}
