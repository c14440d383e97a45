/*
 * Tests the sync service against the local settings server on a free port, seeding the last AMID
 * so that only newer apps come back. A first sync stores those apps and today's apps and moves the
 * last AMID up. A second sync, asking from that AMID, gets no new apps and leaves AppMaster
 * unchanged. The decoding task is then run directly on an incomplete effect and on an empty
 * sticker list. sync() is shared with Start, which runs the same service as the host does.
 */
package com.galmerix.selfiephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galmerix.selfiephotoeditor.Astro.DatabaseAdapter;
import com.galmerix.selfiephotoeditor.Casanova.Companion;
import com.galmerix.selfiephotoeditor.Dagwood.AppPreference;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settingserver.SettingServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /** Creates the service as the host does and lets it run until it stops itself. */
    static boolean sync() throws InterruptedException {
        // create() runs only onCreate, not onStartCommand, so the loop below sees the service stop
        // only if its work begins in onCreate.
        Companion service = Robolectric.buildService(Companion.class).create().get();
        // A 30 s deadline: a service that never stops makes sync() return false instead of hanging
        // the test.
        long end = System.currentTimeMillis() + 30000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            // Network work runs on other threads; the sleep yields to them, and idle() delivers
            // what they post to the main thread, where the service stops itself.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked again after the loop, so a stop during the last pass still counts as true.
        return shadowOf(service).isStoppedBySelf();
    }

    @Test
    public void syncStoresNewerAppsAndTodaysAppsThenAsksFromTheLastAmid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(context);
        databaseAdapter.createDatabase();
        AppPreference preferences = new AppPreference(context);
        // The request asks for amid=3, and the server returns only apps with a higher AMID: two
        // here, the newest being 5.
        preferences.setLastAMID("3");
        HttpServer server = SettingServer.start(0);
        // The trailing "?" lets the service append its query, including the amid the server
        // parses.
        Utils.SettingUrl = "http://localhost:" + server.getAddress().getPort() + "/AppSetting?";
        try {
            assertTrue(sync());
            assertEquals(2, databaseAdapter.getNoOfRecord("AppMaster"));
            assertEquals("5", preferences.getLastAMID());
            assertEquals(2, databaseAdapter.getNoOfRecord("TodayTrandingMaster"));
            // getTodayAppData returns fewer items than the table holds, here 1 of its 2 rows.
            assertEquals(1, databaseAdapter.getTodayAppData().size());

            // amid=5: no newer app, so the "0" flag skips AppMaster; today's apps are replaced.
            assertTrue(sync());
            assertEquals(2, databaseAdapter.getNoOfRecord("AppMaster"));
            // Still 2 rather than 4, so the second sync did not add a second copy of today's rows.
            assertEquals(2, databaseAdapter.getNoOfRecord("TodayTrandingMaster"));

            // An effect without a zip name, or an empty sticker list, ends its transaction and
            // leaves the database unlocked.
            Companion service = Robolectric.buildService(Companion.class).create().get();
            // get() blocks until the task finishes, so the count below is read after any write it
            // could make.
            service.new DecodeLatestData(new JSONArray("[{\"DirName\":\"a\"}]"), "Magiceffects").execute().get();
            assertEquals(2, databaseAdapter.getNoOfRecord("AppMaster"));
            service.new DecodeLatestData(new JSONArray(), "Sticker").execute().get();
            assertEquals(2, databaseAdapter.getNoOfRecord("AppMaster"));
        } finally {
            server.stop(0);
        }
    }
}
