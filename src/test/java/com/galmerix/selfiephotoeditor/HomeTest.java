/*
 * Starts Baikal fresh for each test and checks the home screen, its More Apps and privacy buttons,
 * and the exit screen shown on back. It also checks that both screens keep working when no ad
 * loads. Fragment commits are asynchronous, so shown() idles the main looper before reading
 * MainContainer. Tests set up database rows and the static Common lists directly, and the test
 * that fills Common.allAppsArrayList clears it again.
 */
package com.galmerix.selfiephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galmerix.selfiephotoeditor.Apollo.Baikal;
import com.galmerix.selfiephotoeditor.Astro.DatabaseAdapter;
import com.galmerix.selfiephotoeditor.Becks.AppDataBeans;
import com.galmerix.selfiephotoeditor.Casanova.Companion;
import com.galmerix.selfiephotoeditor.Dagwood.Utils;
import com.galmerix.selfiephotoeditor.Fusion.MainFragment;
import com.galmerix.selfiephotoeditor.Fusion.PrivacyPolicyFragment;
import com.galmerix.selfiephotoeditor.Fusion.SettingFragment;
import com.galmerix.selfiephotoeditor.exit.SettingActivity;
import com.galmerix.selfiephotoeditor.exit.services.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Baikal activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Baikal.class).setup().get();
    }

    /**
     * commit only schedules the transaction, so the looper must idle before the fragment can be
     * found.
     */
    Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void startShowsHomeCreatesTablesAndRequestsSync() {
        assertTrue(shown() instanceof MainFragment);
        // The first service started is Companion.
        assertEquals(Companion.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        SQLiteDatabase db = activity.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Counts the seven named tables in sqlite_master; any missing table lowers the count.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name IN "
                + "('Magiceffects','Backgrounds','Overlay','Sticker','ABCs','AppMaster','TodayTrandingMaster')", null);
        assertEquals(7, tables.getCount());
        db.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeButtonsAreSizedFromTheScreenWidth() {
        shown();
        RelativeLayout.LayoutParams logo = (RelativeLayout.LayoutParams) activity.findViewById(R.id.ic_logo).getLayoutParams();
        assertEquals(756, logo.width);
        assertEquals(432, logo.height);
        assertEquals(194, logo.topMargin);
        RelativeLayout.LayoutParams gallery = (RelativeLayout.LayoutParams) activity.findViewById(R.id.txtGallery).getLayoutParams();
        assertEquals(432, gallery.width);
        assertEquals(756, gallery.topMargin);
        RelativeLayout.LayoutParams privacy = (RelativeLayout.LayoutParams) activity.findViewById(R.id.txtPrivacy).getLayoutParams();
        assertEquals(464, privacy.width);
        assertEquals(1242, privacy.topMargin);
        assertEquals(54, privacy.rightMargin);
    }

    @Test
    public void privacyGoesOnTheBackStackAndBackReturnsHome() {
        shown();
        // Privacy goes on the back stack, so back pops it instead of opening the exit screen.
        click(R.id.txtPrivacy);
        assertTrue(shown() instanceof PrivacyPolicyFragment);
        activity.onBackPressed();
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void moreAppsOpensTheStoreOrTheMoreAppsScreen() {
        shown();
        click(R.id.txtAdd);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://"));

        // One app in the list switches More Apps to SettingActivity; the finally block clears the
        // static list so later tests start empty.
        Common.allAppsArrayList.add(new AppDataBeans("1", "1", "p", "App", "", "", "", "1"));
        try {
            click(R.id.txtAdd);
        } finally {
            Common.allAppsArrayList.clear();
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Home finishes when it hands over to SettingActivity.
        assertTrue(activity.isFinishing());

        SettingActivity more = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Opened from More Apps, the close-dialog panel stays hidden while the app grid still gets
        // an adapter.
        assertEquals(View.GONE, more.findViewById(R.id.closeDialog).getVisibility());
        assertTrue(((RecyclerView) more.findViewById(R.id.AppAddRecyclerView)).getAdapter() != null);
    }

    @Test
    public void backShowsTheExitScreenWhoseGridOpensTheStore() {
        SQLiteDatabase db = activity.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // An android.resource uri lets the icon load from the app's own drawables.
        String icon = "'android.resource://com.galmerix.selfiephotoeditor/drawable/ic_app'";
        // Three apps: one under Utils.DAID and two under 99, of which app 2 is listed in
        // TodayTrandingMaster.
        db.execSQL("INSERT INTO AppMaster VALUES (1, " + Utils.DAID + ", 'own.app', 'Own', " + icon + ", '', 'Photo', '1'),"
                + " (2, 99, 'today.app', 'Today', " + icon + ", '', 'Photo', '1'), (3, 99, 'other.app', 'Other', " + icon + ", '', 'Photo', '1')");
        db.execSQL("INSERT INTO TodayTrandingMaster VALUES (1, 2)");
        db.close();
        shown();

        activity.onBackPressed();
        // With an empty back stack, back swaps in SettingFragment with the close dialog showing.
        assertTrue(shown() instanceof SettingFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.closeDialog).getVisibility());
        // No returns to MainFragment.
        click(R.id.btnNo);
        assertTrue(shown() instanceof MainFragment);

        activity.onBackPressed();
        shown();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.AppAddRecyclerView);
        // Two of the three apps are shown, with the DAID app first; tapping its icon opens its
        // market details page.
        assertEquals(2, grid.getAdapter().getItemCount());
        ViewGroup first = (ViewGroup) grid.getChildAt(0);
        first.findViewById(R.id.AddIcon).performClick();
        assertEquals("market://details?id=own.app", shadowOf(activity).getNextStartedActivity().getDataString());

        click(R.id.btnYes);
        // Yes finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeAndExitScreenRunWhileNoAdFills() {
        MainFragment home = (MainFragment) shown();
        // With no ad returned, displayAdMobInAd must leave the banner container empty and the
        // interstitial unloaded.
        home.displayAdMobInAd();
        shown();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildCount());
        assertFalse(home.interstitial.isLoaded());

        activity.onBackPressed();
        SettingFragment exit = (SettingFragment) shown();
        exit.displayAdMobInAd();
        // The exit screen must still be shown after its own ad request.
        assertTrue(shown() instanceof SettingFragment);
        assertFalse(exit.interstitial.isLoaded());
    }
}
